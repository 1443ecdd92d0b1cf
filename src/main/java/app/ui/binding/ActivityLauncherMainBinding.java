/*
 * Holds typed references to the launcher screen's root layout and its five required child views,
 * so callers use fields instead of repeated lookups. inflate creates the activity_launcher_main
 * hierarchy and passes its root to bind. bind can also be called on a view inflated elsewhere, and
 * it throws on the first required id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityLauncherMainBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking up a
   * child, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout animationLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final GifImageView spinnerAnimationView;

  @NonNull
  public final ImageView sponsorImageIv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLauncherMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull FrameLayout animationLayout,
      @NonNull TextView loadingText, @NonNull GifImageView spinnerAnimationView,
      @NonNull ImageView sponsorImageIv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.animationLayout = animationLayout;
    this.loadingText = loadingText;
    this.spinnerAnimationView = spinnerAnimationView;
    this.sponsorImageIv = sponsorImageIv;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout's own root as the returned view, while
    // parent still supplies layout params. Attaching is then done by addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launcher_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherMainBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labelled block with id still holding that view's id,
    // and the code after the block reports it. A view found under the right id but of another
    // class fails its cast with ClassCastException instead.
    missingId: {
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      id = R.id.animationLayout;
      FrameLayout animationLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.spinnerAnimationView;
      GifImageView spinnerAnimationView = (GifImageView) ViewBindings.findChildViewById(rootView, id);
      if (spinnerAnimationView == null) {
        break missingId;
      }

      id = R.id.sponsorImageIv;
      ImageView sponsorImageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sponsorImageIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLauncherMainBinding((RelativeLayout) rootView, rootLayout, animationLayout,
          loadingText, spinnerAnimationView, sponsorImageIv, toolbar);
    }
    // getResourceName turns the id into a name of the form package:type/entry. Only the first
    // missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
