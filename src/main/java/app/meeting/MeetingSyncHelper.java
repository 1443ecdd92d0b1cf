package app.meeting;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;

public interface MeetingSyncHelper {

    int getSyncState();
    /**
     * Only task creation takes the user's token. syncMeetings receives none.
     */
    Unit createSyncTask(String userJwtToken, Function1 onMeetingSyncSuccess );

    void resetSync();

    Object syncMeetings(
            Function1 onMeetingSyncSuccess,
            Function0 onNetworkError,
            Continuation continuation);
}
