package floorplan;

import androidx.fragment.app.Fragment;

import wi.a_2;

import xi.o_2;

/**
 * Supplies the fragment itself as the start of the owner chain.
 */
public final class FragmentProvider extends o_2 implements a_2 {
  final Fragment fragment;

  public FragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Fragment invoke() {
    return this.fragment;
  }
}
