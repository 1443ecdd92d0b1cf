package app.meeting;

import ji.w_2;

import wi.l_2;
import wi.a_2;
import oi.d_2;

public interface MeetingSyncHelper {

    int getSyncState();
    /**
     * Only task creation takes the user's token. syncMeetings receives none.
     */
    w_2 createSyncTask(String userJwtToken, l_2 onMeetingSyncSuccess );

    void resetSync();

    Object syncMeetings(
            l_2 onMeetingSyncSuccess,
            a_2 onNetworkError,
            d_2 continuation);
}
