/*
 * Returns the EventProgramRepository that AppModule.provideEventProgramRepository builds from the
 * UserRepository and RestApi, in that order, and throws NullPointerException on null.
 */
package app.di;

import app.eventprogram.EventProgramRepository;
import app.login2.UserRepository;
import at.intros.api.RestApi;
import dagger.internal.Preconditions;

public abstract class TrackingProvider {
  public static EventProgramRepository provideTracking(AppModule appModule, UserRepository localUserInfo, RestApi eventProgramWebService) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideEventProgramRepository(localUserInfo, eventProgramWebService));
  }
}
