/*
 * Wraps a MeetingApi into a MeetingRepository via AppModule.provideMeetingStore, throwing
 * NullPointerException if the module hands back null.
 */
package app.di;

import app.meeting.MeetingApi;
import app.meeting.MeetingRepository;
import dagger.internal.Preconditions;

public abstract class InvoiceProvider {
  public static MeetingRepository provideInvoice(AppModule appModule, MeetingApi meetingRepository) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideMeetingStore(meetingRepository));
  }
}
