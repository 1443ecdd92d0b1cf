package app.di;

import app.chat.ChatMeetingUseCase;
import app.chat.ChatRepository;
import app.meeting.MeetingApi;
import checks.Preconditions;

public abstract class SubscriptionProvider implements inject.ClassLookup {
  /**
   * Pairs the ChatRepository type that DatabaseSyncProvider returns with the MeetingApi type that
   * MediaProvider returns.
   */
  public static ChatMeetingUseCase provideSubscription(AppModule appModule, ChatRepository messageUseCase, MeetingApi meetingRepository) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideChatMeetingUseCase(messageUseCase, meetingRepository));
  }
}
