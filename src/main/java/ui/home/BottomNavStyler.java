package ui.home;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kotlin.Pair;

/**
 * Colours the bottom navigation: the selected tab's label and icon take the active colour, every
 * other tab the inactive one.
 */
public final class BottomNavStyler {
    public static final BottomNavStyler INSTANCE = new BottomNavStyler();

    /**
     * The tabs of the bottom navigation, in their order on screen.
     */
    public enum BottomNavTab {
        HOME,
        CHAT,
        SCHEDULE,
        NOTIFICATIONS,
        MORE
    }

    private BottomNavStyler() {
    }

    /**
     * tabs holds one label/icon pair per tab, in screen order; selectedIndex is the index into
     * that list.
     */
    public final void styleTabs(int selectedIndex, List<Pair<TextView, ImageView>> tabs, int activeColor, int inactiveColor) {
        for (int index = 0; index < tabs.size(); index++) {
            Pair<TextView, ImageView> tab = tabs.get(index);
            int color = index == selectedIndex ? activeColor : inactiveColor;
            tab.getFirst().setTextColor(color);
            tab.getSecond().setColorFilter(color);
        }
    }
}
