/*
 * Declares the navigation the hosting activity offers its screens: opening a given fragment with
 * extras and a tag, meeting lists and details, chats by id, URLs or web views, scan results, info
 * and list pages, badge scanning and attendee lists.
 */
package navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenredor.database.entity.userfeed.AgendaFilterData;

/**
 * The navigation the main activity offers to the screens it hosts.
 */
public interface MainNavigator {

    void openFragment(Fragment fragment, Bundle extras, String tag);

    void openMeetingList(String category, String title);

    void openScanResult(String scanId);

    void openUrl(String url, String title, String tag);

    void openChatById(long chatId);

    void showListScreen(String title);

    void openWebViewOrDetail(String url, String title, String tag);

    void openMeetingDetail(String title, AgendaFilterData filterData);

    void showInfoPage(String title);

    void showBadgeScan();

    void openAttendeeList(String name, String url, Long eventProgramId);
}
