package app.session;

import android.text.Layout;
import android.widget.TextView;

/**
 * View checks for the session screen.
 */
final class ViewHelpers {

    private ViewHelpers() {
    }

    /**
     * True when the laid-out text is cut off with an ellipsis on its last visible line. Before
     * the first layout there is nothing to check and the text counts as whole.
     */
    static boolean isEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }
        int lineCount = layout.getLineCount();
        return lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0;
    }
}
