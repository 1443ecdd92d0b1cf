package app.di;

import appconfig.AppPreferences;

import app.inject.ClassLookup;
import app.util.Preconditions;

/**
 * Each call yields a new AppPreferences, and the result passes through Preconditions.checkNotNull.
 */
public abstract class DevicePropertiesFactory implements ClassLookup {
	public static AppPreferences get(final AppModule module) {
		return Preconditions.checkNotNull(module.provideDeviceProperties());
	}
}
