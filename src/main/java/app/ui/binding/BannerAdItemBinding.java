/*
 * Wraps the banner item layout: inflate builds the view tree and bind looks up the banner image
 * and close button by ID, returning an object that holds direct references to them. The root is
 * also exposed as container, so both fields point at the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class BannerAdItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageButton closeBannerButton;

  private BannerAdItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView bannerImage,
      @NonNull ImageButton closeBannerButton) {
    this.rootView = rootView;
    this.container = container;
    this.bannerImage = bannerImage;
    this.closeBannerButton = closeBannerButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the container, so a root that is not a RelativeLayout fails here
      // with a ClassCastException before any child lookup runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.closeBannerButton;
      ImageButton closeBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerButton == null) {
        break missingId;
      }

      return new BannerAdItemBinding((RelativeLayout) rootView, container, bannerImage,
          closeBannerButton);
    }
    // id still holds the ID whose lookup returned null, so the message names the first missing
    // view rather than all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
