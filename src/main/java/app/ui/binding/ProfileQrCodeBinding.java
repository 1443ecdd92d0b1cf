/*
 * Holds typed references to the views of one layout rooted in a RelativeLayout: a toolbar with a
 * back control and a title, a separate back image, a main image, and a progress container with two
 * image views. inflate builds the tree, and bind resolves all eight child ids before the private
 * constructor stores them in final fields. getRoot hands the root back for display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ProfileQrCodeBinding {
  /**
   * Cast from the view passed to bind, so that view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ImageView progressDot;

  @NonNull
  public final ImageView progressEdge;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A LinearLayout, separate from the backButton ImageView; bind treats both as required, so a
   * layout missing either one cannot be bound.
   */
  @NonNull
  public final LinearLayout toolbarBackButton;

  @NonNull
  public final TextView toolbarTitle;

  private ProfileQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView image, @NonNull FrameLayout progressContainer,
      @NonNull ImageView progressDot, @NonNull ImageView progressEdge, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarBackButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.image = image;
    this.progressContainer = progressContainer;
    this.progressDot = progressDot;
    this.progressEdge = progressEdge;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true, which then
   * requires a non-null parent; the root always goes through bind.
   */
  @NonNull
  public static ProfileQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id, in the order below, for which
   * ViewBindings.findChildViewById returns null. A view of the wrong type throws
   * ClassCastException at its cast.
   */
  @NonNull
  public static ProfileQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the view that
    // returned null.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.progressContainer);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressDot;
      ImageView progressDot = (ImageView) ViewBindings.findChildViewById(rootView, R.id.progressDot);
      if (progressDot == null) {
        break missingId;
      }

      id = R.id.progressEdge;
      ImageView progressEdge = (ImageView) ViewBindings.findChildViewById(rootView, R.id.progressEdge);
      if (progressEdge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackButton;
      LinearLayout toolbarBackButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.toolbarBackButton);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast comes only after all eight lookups, so a root of the wrong class is detected
      // last.
      return new ProfileQrCodeBinding((RelativeLayout) rootView, backButton, image, progressContainer,
          progressDot, progressEdge, toolbar, toolbarBackButton, toolbarTitle);
    }
    // getResourceName gives the full name, such as one ending in id/progressDot when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
