/*
 * Builds the fragment_lannelio view tree, or wraps one already inflated, and exposes its floor
 * plan view and toolbar parts as final fields. inflate hands the new tree to bind, which checks
 * all seven children in a fixed order and constructs the binding only after every one is found. A
 * missing child stops the sequence and raises a NullPointerException naming that child's resource.
 * A caller therefore gets either a binding with every field non-null or no binding at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lannelio.fplan.FplanView;

import events.grip.ngashow.R;

/**
 * Holds the views of R.layout.fragment_lannelio, each looked up once in bind so callers read fields
 * instead of searching the tree again.
 */
public final class FragmentLannelioBinding {
  /**
   * Private and exposed only through getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * FplanView comes from the com.lannelio.fplan library; bind requires it like any other child.
   */
  public final FplanView fplanView;

  public final Toolbar toolbar;

  public final ImageView toolbarBackArrow;

  public final LinearLayout toolbarBackArrowContainer;

  public final ImageView toolbarCloseButton;

  public final LinearLayout toolbarCloseButtonLl;

  public final TextView toolbarTitle;

  private FragmentLannelioBinding(ConstraintLayout rootView, FplanView fplanView,
      Toolbar toolbar, ImageView toolbarBackArrow,
      LinearLayout toolbarBackArrowContainer, ImageView toolbarCloseButton,
      LinearLayout toolbarCloseButtonLl, TextView toolbarTitle) {
    this.rootView = rootView;
    this.fplanView = fplanView;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarBackArrowContainer = toolbarBackArrowContainer;
    this.toolbarCloseButton = toolbarCloseButton;
    this.toolbarCloseButtonLl = toolbarCloseButtonLl;
    this.toolbarTitle = toolbarTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentLannelioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build LayoutParams for the root. addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lannelio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLannelioBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fplanView;
      // findChildViewById searches below rootView, so the root is never matched even if it carries
      // this id. It returns null for every id when rootView is not a ViewGroup, which makes bind
      // fail on this first check.
      FplanView fplanView = ViewBindings.findChildViewById(rootView, id);
      if (fplanView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      ImageView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow_container;
      LinearLayout toolbarBackArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrowContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_close_button;
      ImageView toolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseButton == null) {
        break missingId;
      }

      // toolbar_close_button and toolbar_close_button_ll are two distinct ids checked separately,
      // so the layout must define both the ImageView and its LinearLayout.
      id = R.id.toolbar_close_button_ll;
      LinearLayout toolbarCloseButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseButtonLl == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed, so a missing child is
      // always reported before a wrong root type could throw a ClassCastException.
      return new FragmentLannelioBinding((ConstraintLayout) rootView, fplanView, toolbar,
          toolbarBackArrow, toolbarBackArrowContainer, toolbarCloseButton, toolbarCloseButtonLl,
          toolbarTitle);
    }
    // id still holds the last value assigned before the break. For example, if fplanView is found
    // but toolbar is not, the message names R.id.toolbar, and the ids after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
