/*
 * Returns the ChatRepository that AppModule.provideChatRepository builds from the RestApi and
 * GripDatabase, in that order, and throws NullPointerException if it is null.
 */
package app.di;

import app.chat.ChatRepository;
import at.intros.api.RestApi;
import com.zenredor.database.GripDatabase;
import dagger.internal.Preconditions;

public abstract class DatabaseSyncProvider {
  public static ChatRepository provideDatabaseSync(AppModule appModule, RestApi restApi, GripDatabase gripDatabase) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideChatRepository(restApi, gripDatabase));
  }
}
