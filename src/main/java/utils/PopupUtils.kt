package utils

import android.view.View

object PopupUtils {

    /**
     * Window position for a dropdown of the given width opened from anchor: right-aligned with the
     * anchor's right edge and just below it. first is x and second is y, in the window's
     * coordinates; x never goes left of the window edge.
     */
    fun calculatePosition(anchor: View, popupWidth: Int): Pair<Int, Int> {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val x = (location[0] + anchor.width - popupWidth).coerceAtLeast(0)
        val y = location[1] + anchor.height
        return Pair(x, y)
    }
}
