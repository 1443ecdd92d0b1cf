package app.meetings;

import android.util.Log;

/**
 * Tracking of the meeting rows: a click on a row is recorded with the row's adapter position.
 */
public final class Analytics {
    public static final Companion Companion = new Companion();

    private Analytics() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Records a click on the meeting row at the given adapter position (-1 when the holder is
         * no longer bound).
         */
        public final void trackMeetingClick(int position) {
            Log.i("Analytics", "meeting_click position=" + position);
        }
    }
}
