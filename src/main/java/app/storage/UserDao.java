/*
 * Declares operations for reading, caching and changing the current user, with LiveData for
 * observation and Continuation parameters for the suspend operations.
 */
package app.storage;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.thing.CurrentUser;

public interface UserDao {


    void refresh();

    void clearCache();

    LiveData<CurrentUser> observeCurrentUser();


    /**
     * Continuation parameters mark Kotlin suspend functions seen from Java; the Object return is
     * the result or a suspension marker.
     */
    Object loadCurrentUser(Continuation<? super CurrentUser> $completion);

    void setToken(String remoteId);

    void setStatus(int status);

    Object updateUser(CurrentUser user, Continuation<? super Unit> $completion);


    Object getUser(Continuation<? super CurrentUser> $completion);




    void deleteById(long remoteId);


    LiveData<List<CurrentUser>> observeAll();


    Object fetchAll(Continuation<? super List<CurrentUser>> $completion);

    Object deleteAll(Continuation<? super Unit> $completion);
}
