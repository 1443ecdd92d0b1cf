/*
 * Supplies the two pages of a meeting's detail pager, each built from the meeting id passed in at
 * construction. The pager asks getItemCount for the page count, then calls createFragment for each
 * position it shows.
 */
package app.meetings.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.leads.notes.LeadNotesFragment;
import app.obnorel.ObnoRelFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetailPagerAdapter extends FragmentStateAdapter {
    public static final Companion Companion = new Companion(null);

    private final long meetingId;
    private int pageCount;

    public DetailPagerAdapter(Fragment fragment, long meetingId) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.meetingId = meetingId;
        // Set only here, so the pager has two pages and asks only for positions 0 and 1.
        this.pageCount = 2;
    }

    @Override
    public Fragment createFragment(int position) {
        return switch (position) {
            case 0 -> ObnoRelFragment.Companion.newInstance(Long.valueOf(meetingId));
            case 1 -> LeadNotesFragment.Companion.newInstance(meetingId);
            default -> new Fragment();
        };
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
