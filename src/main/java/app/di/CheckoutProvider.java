/*
 * Returns the MeetingStatusActions that AppModule.provideMeetingDetailRepository builds from the
 * user repository, MeetingApi and ThingRepository, passed in that order.
 */
package app.di;

import app.connections.ThingRepository;
import app.login2.UserRepository;
import app.meeting.MeetingApi;
import app.meeting.MeetingStatusActions;
import dagger.internal.Preconditions;

public abstract class CheckoutProvider {
  public static MeetingStatusActions provideCheckout(AppModule appModule, UserRepository localUserInfo, MeetingApi meetingRepository, ThingRepository gameUseCase) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideMeetingDetailRepository(localUserInfo, meetingRepository, gameUseCase));
  }
}
