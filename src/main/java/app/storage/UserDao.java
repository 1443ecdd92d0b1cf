package app.storage;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;
import app.thing.CurrentUser;

public interface UserDao {


    void refresh();

    void clearCache();

    LiveData observeCurrentUser();


    Object loadCurrentUser(Continuation $completion);

    void setToken(String remoteId);

    void setStatus(int status);

    Object updateUser(CurrentUser user, Continuation $completion);


    Object getUser(Continuation $completion);




    /**
     * Takes a long id, while setToken's String parameter carries the same name remoteId.
     */
    void deleteById(long remoteId);


    LiveData observeAll();


    Object fetchAll(Continuation $completion);

    Object deleteAll(Continuation $completion);
}
