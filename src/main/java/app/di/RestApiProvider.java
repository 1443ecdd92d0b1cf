/*
 * Creates the RestApi via AppModule.provideRestApi from the AppErrors logger, RestDataProvider and
 * NetworkInfo, passed in that order; a null RestApi causes a NullPointerException here.
 */
package app.di;

import at.intros.api.NetworkInfo;
import at.intros.api.RestApi;
import at.intros.api.RestDataProvider;
import dagger.internal.Preconditions;
import app.errors.AppErrors;

public abstract class RestApiProvider {
  public static RestApi provideRestApi(AppModule appModule, AppErrors appErrorLogger, RestDataProvider restDataProvider, NetworkInfo networkInfo) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideRestApi(appErrorLogger, restDataProvider, networkInfo));
  }
}
