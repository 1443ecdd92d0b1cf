/*
 * Binds the item_extended_feedback layout, whose LinearLayout root holds one required TextView,
 * title. inflate creates the tree and passes its root to bind. bind looks up title and builds the
 * binding, or throws a NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import at.intros.api.R;

public final class ItemExtendedFeedbackBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemExtendedFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtendedFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from the app's R, written out in full, because the imported R in this
    // file is at.intros.api.R, which supplies the title ID used in bind.
    View root = inflater.inflate(events.grip.ngashow.R.layout.item_extended_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtendedFeedbackBinding bind(@NonNull View rootView) {
    // The only required child is the title; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemExtendedFeedbackBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
