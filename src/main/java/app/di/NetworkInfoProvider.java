/*
 * Builds NetworkInfo by passing the Context and the AppErrors logger to
 * AppModule.provideNetworkInfo; a null result raises NullPointerException instead of being
 * returned.
 */
package app.di;

import android.content.Context;

import at.intros.api.NetworkInfo;
import dagger.internal.Preconditions;
import app.errors.AppErrors;

public abstract class NetworkInfoProvider {
  public static NetworkInfo provideNetworkInfo(AppModule appModule, Context context, AppErrors appErrorLogger) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideNetworkInfo(context, appErrorLogger));
  }
}
