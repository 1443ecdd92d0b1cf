/*
 * Turns a RestApi into an AnalyticsRepository via AppModule.provideCalendarRemoteSource; a null
 * result throws NullPointerException rather than being returned.
 */
package app.di;

import app.analytics.AnalyticsRepository;
import at.intros.api.RestApi;
import dagger.internal.Preconditions;

public abstract class ClientProvider {
  public static AnalyticsRepository provideClient(AppModule appModule, RestApi restApi) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideCalendarRemoteSource(restApi));
  }
}
