/*
 * Binds a relationship list item whose ConstraintLayout root holds an icon, two text views, a
 * second image and a separator line. inflate creates the item and calls bind, which resolves five
 * children by id. The root itself is also exposed as container, so no lookup is needed for that
 * field.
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

import at.intros.api.R;

public final class ThingRelationshipItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView nameText;

  /**
   * The same object as rootView, stored a second time under this name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView representIcon;

  @NonNull
  public final View separatorLine;

  private ThingRelationshipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView headlineText, @NonNull TextView nameText,
      @NonNull ConstraintLayout container, @NonNull ImageView representIcon,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.icon = icon;
    this.headlineText = headlineText;
    this.nameText = nameText;
    this.container = container;
    this.representIcon = representIcon;
    this.separatorLine = separatorLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThingRelationshipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(events.grip.ngashow.R.layout.item_thing_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThingRelationshipItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A missing child breaks out with id set to that child's id; if representIcon is absent,
    // separatorLine is never looked up.
    missingId: {
      // This id is read from the imported R class, while the ids below use the fully qualified
      // events.grip.ngashow.R.
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.itemRelationHeadlineTv;
      TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.itemRelationNameTv;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Taken from the root cast rather than a lookup, so it can never be the reason bind fails.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = events.grip.ngashow.R.id.itemRepresentIv;
      ImageView representIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (representIcon == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.separateLineRelationInner;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      return new ThingRelationshipItemBinding((ConstraintLayout) rootView, icon, headlineText,
          nameText, container, representIcon, separatorLine);
    }
    // Builds the exception message from the readable name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
