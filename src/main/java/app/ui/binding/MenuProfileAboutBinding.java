/*
 * Holds direct references to the views of the profile "about" screen layout so callers avoid
 * repeated lookups. inflate creates the layout and hands it to bind, which finds each required
 * child by ID and builds the holder only when all ten are present. Otherwise bind throws, naming
 * the first missing ID, so a built holder never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class MenuProfileAboutBinding {
  public final TextView aboutBodyTV;

  public final TextView aboutHeaderTV;

  public final LinearLayout container;

  public final View divider1;

  public final View divider2;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  public final ImageView closeButtonImage;

  public final LinearLayout closeButtonLayout;

  public final TextView toolbarTitle;

  /**
   * The LinearLayout root of the inflated layout, returned by getRoot; it is not one of the
   * looked-up children.
   */
  private final LinearLayout rootView;

  private MenuProfileAboutBinding(LinearLayout rootView, TextView aboutBodyTV,
      TextView aboutHeaderTV, LinearLayout container, View divider1,
      View divider2, ScrollView scrollView, Toolbar toolbar,
      ImageView closeButtonImage, LinearLayout closeButtonLayout,
      TextView toolbarTitle) {
    this.rootView = rootView;
    this.aboutBodyTV = aboutBodyTV;
    this.aboutHeaderTV = aboutHeaderTV;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.closeButtonImage = closeButtonImage;
    this.closeButtonLayout = closeButtonLayout;
    this.toolbarTitle = toolbarTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the view afterwards, so parent may be null only
   * when attachToParent is false.
   */
  public static MenuProfileAboutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu_profile_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The IDs are checked in a fixed order and id always holds the one just looked up, so a break
   * leaves it set to the first view that was not found.
   */
  public static MenuProfileAboutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.aboutBodyTV;
      TextView aboutBodyTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutBodyTV == null) {
        break missingId;
      }

      id = R.id.aboutHeaderTV;
      TextView aboutHeaderTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutHeaderTV == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.fragmentMenuProfileAboutScrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarCloseButtonImg;
      ImageView closeButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButtonImage == null) {
        break missingId;
      }

      id = R.id.toolbarCloseButtonLayout;
      LinearLayout closeButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeButtonLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws a ClassCastException.
      return new MenuProfileAboutBinding((LinearLayout) rootView, aboutBodyTV, aboutHeaderTV,
          container, divider1, divider2, scrollView, toolbar, closeButtonImage, closeButtonLayout,
          toolbarTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message; the exception
    // is a NullPointerException whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
