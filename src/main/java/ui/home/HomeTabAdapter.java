package ui.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu's pages: the fragments in the order they were added, each with whether the menu's top
 * toolbar shows above it.
 */
public final class HomeTabAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Boolean> toolbarVisible = new ArrayList<>();

    public HomeTabAdapter(Fragment fragment) {
        super(fragment);
    }

    public final void addFragment(Fragment fragment, boolean showsToolbar) {
        fragments.add(fragment);
        toolbarVisible.add(showsToolbar);
    }

    /**
     * The page at position, or null when there is none.
     */
    public final Fragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    public final boolean showsToolbar(int position) {
        return position >= 0 && position < toolbarVisible.size() && toolbarVisible.get(position);
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
