/*
 * Binds one row layout rooted in a ConstraintLayout, holding two image views, two text views and a
 * separator. bind resolves the five children in order and uses the root both as rootView and as
 * the public root field. It names the first missing id in a NullPointerException. inflate passes
 * it a freshly inflated row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class SessionContributorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView and getRoot's result, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View separator;

  private SessionContributorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView image, @NonNull TextView info,
      @NonNull TextView name, @NonNull ConstraintLayout root, @NonNull View separator) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.image = image;
    this.info = info;
    this.name = name;
    this.root = root;
    this.separator = separator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionContributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_session_contributor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionContributorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrowIcon);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // The id of this view lives in the API library's resources.
      id = at.intros.api.R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, at.intros.api.R.id.info);
      // When this view is absent, id holds the library's id at the break, so the message names
      // that resource.
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // The root cast sits between lookups here, so a root that is not a ConstraintLayout fails
      // only after arrowIcon, image, info and name were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // No cast for the separator, so only its absence can fail this step.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      return new SessionContributorBinding((ConstraintLayout) rootView, arrowIcon, image, info, name,
          root, separator);
    }
    // Reached only by a break; getResourceName yields a name such as one ending in id/name when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
