package testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import events.grip.ngashow.R;

/** Finds what the screen shows: fragments by class, views by text; lays views out and clicks them. */
public final class Ui {
    private Ui() {
    }

    /** The first fragment of the class whose view is created, searching every fragment manager. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /** The first fragment of the class whose view is created, in the manager or any nested one. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The first fragment of the type in the manager or any nested one, whether its view exists or not; or null. */
    public static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The screen the activity's navigation host (nav_host_fragment) shows now. */
    public static Fragment navScreen(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lays the view out 1080 by 4000 pixels, so the rows of its lists are bound. */
    public static void layout(View v) {
        layout(v, 4000);
    }

    /** Lays the view out 1080 pixels wide and exactly the given height. */
    public static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    /** Lays the view out 1080 pixels wide and as tall as it measures, at most 4000 and at least 1. */
    public static void layoutToFit(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
    }

    /** Lays the view out (see layout(View)) and lists the non-empty texts of its visible TextViews. */
    public static List<String> texts(View v) {
        layout(v);
        return visibleTexts(v);
    }

    /** The texts of every TextView under the view, hidden and empty ones included; nothing is laid out. */
    public static List<String> allTexts(View v) {
        List<String> out = new ArrayList<>();
        for (TextView t : textViews(v, false, any -> true)) out.add(String.valueOf(t.getText()));
        return out;
    }

    /** The trimmed, non-blank texts of the visible TextViews under the view, each ended by a newline; nothing is laid out. */
    public static String screenText(View v) {
        StringBuilder out = new StringBuilder();
        for (TextView t : textViews(v, true, tv -> tv.getText() != null && tv.getText().toString().trim().length() > 0)) {
            out.append(t.getText().toString().trim()).append('\n');
        }
        return out.toString();
    }

    /** Visible TextViews under the view whose text contains the text (none under null). */
    public static List<TextView> texts(View root, String text) {
        if (root == null) return new ArrayList<>();
        return textViews(root, true, t -> t.getText().toString().contains(text));
    }

    /** The first of texts(root, text), or null. */
    public static TextView text(View root, String text) {
        return first(texts(root, text));
    }

    /** The first visible TextView under root whose text equals the text, or null. */
    public static TextView viewWithText(View root, String text) {
        return first(textViews(root, true, t -> text.contentEquals(t.getText())));
    }

    /** The first TextView under root whose text equals the text and which isShown() (visible up to an attached window), or null. */
    public static TextView shownViewWithText(View root, String text) {
        return first(textViews(root, false, t -> text.contentEquals(t.getText()) && t.isShown()));
    }

    /** The first TextView under root whose text equals the text, visible or not, or null. */
    public static TextView anyViewWithText(View root, String text) {
        return first(textViews(root, false, t -> text.contentEquals(t.getText())));
    }

    /** Lays the list out (see layout(View)) and returns its row (a direct child) one of whose visible texts equals the text. */
    public static View rowOf(ViewGroup list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The first RecyclerView under the view (or the view itself), or null. */
    /**
     * The first TextView showing the text among the list's rows from the given position on, each
     * bound as the list binds a row scrolled into sight (rows past the screen's end are not bound
     * in the window), or null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static TextView boundRowText(RecyclerView rows, int from, String text) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        for (int i = Math.max(0, from); i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView shown = text(row.itemView, text);
            if (shown != null) return shown;
        }
        return null;
    }

    public static RecyclerView firstList(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = firstList(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nearest ancestor (or the view) that has click listeners, or null. */
    public static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Clicks the view or its nearest ancestor that has click listeners; the topmost ancestor when none has. */
    public static void click(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Clicks the view that shows the text (see viewWithText) or its nearest clickable ancestor; fails if nothing shows it. */
    public static void clickText(View root, String text) {
        View v = viewWithText(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static List<String> visibleTexts(View v) {
        List<String> out = new ArrayList<>();
        for (TextView t : textViews(v, true, tv -> tv.getText().length() > 0)) out.add(String.valueOf(t.getText()));
        return out;
    }

    private static TextView first(List<TextView> found) {
        return found.isEmpty() ? null : found.get(0);
    }

    /** The TextViews under v, in tree order, that keep takes; visibleOnly skips every view not VISIBLE, with its children. */
    private static List<TextView> textViews(View v, boolean visibleOnly, Predicate<TextView> keep) {
        List<TextView> out = new ArrayList<>();
        collect(v, visibleOnly, keep, out);
        return out;
    }

    private static void collect(View v, boolean visibleOnly, Predicate<TextView> keep, List<TextView> out) {
        if (visibleOnly && v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && keep.test((TextView) v)) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), visibleOnly, keep, out);
        }
    }
}
