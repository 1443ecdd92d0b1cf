package app.storage;

import androidx.lifecycle.LiveData;

import oi.d_2;
import app.thing.CurrentUser;

public interface UserDao {


    void refresh();

    void clearCache();

    LiveData observeCurrentUser();


    Object loadCurrentUser(d_2 $completion);

    void setToken(String remoteId);

    void setStatus(int status);

    Object updateUser(CurrentUser user, d_2 $completion);


    Object getUser(d_2 $completion);




    /**
     * Takes a long id, while setToken's String parameter carries the same name remoteId.
     */
    void deleteById(long remoteId);


    LiveData observeAll();


    Object fetchAll(d_2 $completion);

    Object deleteAll(d_2 $completion);
}
