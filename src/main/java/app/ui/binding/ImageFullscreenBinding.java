/*
 * Inflates or wraps the fullscreen image layout, a FrameLayout root holding one ImageView, and
 * exposes that image through a non-null field. bind looks the image up by ID and throws, naming
 * that ID, when it is absent, so a returned binding always holds both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for image_fullscreen, the overlay that shows a profile picture enlarged.
 */
public final class ImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageFullscreen;

  /**
   * Called only from bind, after the image lookup succeeded.
   */
  private ImageFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageFullscreen) {
    this.rootView = rootView;
    this.imageFullscreen = imageFullscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params to the root here. The root is attached below only on
    // request, and that path calls addView on the parent, so a null parent then throws.
    View root = inflater.inflate(R.layout.image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFullscreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.imageFullscreen;
      ImageView imageFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFullscreen == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ImageFullscreenBinding((FrameLayout) rootView, imageFullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
