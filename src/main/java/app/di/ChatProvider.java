/*
 * Supplies a MeetingSyncHelper built by AppModule.provideMeetingUseCase.
 */
package app.di;

import app.agenda.filter.MeetingFilter;
import app.login2.UserRepository;
import app.meeting.MeetingApi;
import app.meeting.MeetingSyncHelper;
import dagger.internal.Preconditions;

public abstract class ChatProvider {
  public static MeetingSyncHelper provideChat(AppModule appModule, UserRepository localUserInfo, MeetingFilter meetingFilterUseCase, MeetingApi meetingRepository) {
    // UserRepository, MeetingFilter and MeetingApi are forwarded in that order; if the module
    // returns null, the Dagger check throws at once.
    return Preconditions.checkNotNullFromProvides(
        appModule.provideMeetingUseCase(localUserInfo, meetingFilterUseCase, meetingRepository));
  }
}
