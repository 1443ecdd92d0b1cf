/*
 * Builds a ChatMeetingUseCase by passing the ChatRepository and MeetingApi, in that order, to
 * AppModule.provideChatMeetingUseCase; a null result throws NullPointerException.
 */
package app.di;

import app.chat.ChatMeetingUseCase;
import app.chat.ChatRepository;
import app.meeting.MeetingApi;
import dagger.internal.Preconditions;

public abstract class SubscriptionProvider {
  public static ChatMeetingUseCase provideSubscription(AppModule appModule, ChatRepository messageUseCase, MeetingApi meetingRepository) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideChatMeetingUseCase(messageUseCase, meetingRepository));
  }
}
