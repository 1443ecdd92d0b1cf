/*
 * Binds the views of the activity_base_new layout to typed final fields. inflate builds the tree
 * and hands its root to bind, which finds each required child, casts it and passes them all to the
 * private constructor. A missing child stops binding with a NullPointerException that names its
 * resource. The root FrameLayout is stored twice, privately as rootView and publicly as
 * baseContainer, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ActivityBaseBinding {
  private final FrameLayout rootView;

  public final FrameLayout baseContainer;

  public final FrameLayout progressContainer;

  public final ImageView progressDot;

  public final ImageView progressEdge;

  public final FrameLayout topContentContainer;

  private ActivityBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout progressContainer,
                              @NonNull ImageView progressDot, @NonNull ImageView progressEdge,
                              @NonNull FrameLayout baseContainer, @NonNull FrameLayout topContentContainer) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
    this.progressDot = progressDot;
    this.progressEdge = progressEdge;
    this.baseContainer = baseContainer;
    this.topContentContainer = topContentContainer;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // always happens through the addView below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_base_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.progress_container;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_dot;
      ImageView progressDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressDot == null) {
        break missingId;
      }

      id = R.id.progress_edge;
      ImageView progressEdge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressEdge == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view exception.
      FrameLayout baseContainer = (FrameLayout) rootView;

      id = R.id.topContentContainer;
      FrameLayout topContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContentContainer == null) {
        break missingId;
      }

      return new ActivityBaseBinding((FrameLayout) rootView, progressContainer, progressDot,
          progressEdge, baseContainer, topContentContainer);
    }
    // id still holds the last ID tried, which is the one not found. getResourceName turns it into
    // a package-qualified name, for example one ending in :id/progress_edge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
