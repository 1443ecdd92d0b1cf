/*
 * Supplies the MeetingApi that AppModule.provideMeetingRepository assembles from the
 * UserRepository, RestApi and GripDatabase, passed in that order, and throws NullPointerException
 * on a null result.
 */
package app.di;

import app.login2.UserRepository;
import app.meeting.MeetingApi;
import at.intros.api.RestApi;
import com.zenredor.database.GripDatabase;
import dagger.internal.Preconditions;

public abstract class MediaProvider {
  public static MeetingApi provideMedia(AppModule appModule, UserRepository localUserInfo, RestApi restApi, GripDatabase gripDatabase) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideMeetingRepository(localUserInfo, restApi, gripDatabase));
  }
}
