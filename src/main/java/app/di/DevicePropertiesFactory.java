/*
 * Obtains a fresh AppPreferences from AppModule and rejects a null result with
 * NullPointerException.
 */
package app.di;

import appconfig.AppPreferences;

import dagger.internal.Preconditions;

public abstract class DevicePropertiesFactory {
	public static AppPreferences get(final AppModule module) {
		return Preconditions.checkNotNull(module.provideDeviceProperties());
	}
}
