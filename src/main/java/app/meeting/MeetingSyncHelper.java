/*
 * Declares meeting sync. A sync task created from a JWT string and the suspend-style syncMeetings
 * call both pass the synced ScheduleItem list to onMeetingSyncSuccess. getSyncState reports the
 * current state as an int.
 */
package app.meeting;

import at.intros.api.models.ScheduleItem;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;

public interface MeetingSyncHelper {

    int getSyncState();
    Unit createSyncTask(String userJwtToken, Function1<? super List<ScheduleItem>, Unit> onMeetingSyncSuccess );

    void resetSync();

    Object syncMeetings(
            Function1<? super List<ScheduleItem>, Unit> onMeetingSyncSuccess,
            Function0<Unit> onNetworkError,
            Continuation continuation);
}
