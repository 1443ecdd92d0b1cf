/*
 * Callback contract that receives a MeetingListFragment through its single method.
 */
package app.meeting.picker;

import com.zenredor.ui.main.menu.schedule.meeting.MeetingListFragment;

public interface MeetingListListener {

    void onMeetingListReady(MeetingListFragment mListFragment);
}
