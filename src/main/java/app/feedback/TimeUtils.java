/*
 * Tells whether one time is strictly later than another, with a null second time always giving
 * false.
 */
package app.feedback;

public abstract class TimeUtils {

        public static final boolean isAfter(long lhsTime, Long rhsTime) {
            return TimeUtils.isAfterInternal(lhsTime, rhsTime);
        }

        private static final boolean isAfterInternal(long lhsTime, Long rhsTime) {
            if (rhsTime == null) {
                return false;
            }
            return lhsTime > rhsTime;
        }

}
