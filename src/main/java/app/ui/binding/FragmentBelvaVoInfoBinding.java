/*
 * Wraps an inflated info layout whose root is a FrameLayout holding an image, two text views and a
 * LinearLayout. inflate builds the view tree and hands it to bind. bind looks up each child by id
 * in a fixed order and either returns a binding holding all four or throws, naming the first id it
 * could not find. The fields are final and set once, so a binding always refers to the views of
 * the single tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class FragmentBelvaVoInfoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout textsContainer;

  private FragmentBelvaVoInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView calendarImage, @NonNull TextView description, @NonNull TextView title,
      @NonNull LinearLayout textsContainer) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.description = description;
    this.title = title;
    this.textsContainer = textsContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBelvaVoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, because false is passed; attaching, when
    // requested, is done by addView below. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_hosted_buyer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBelvaVoInfoBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so a break leaves it at the failing one for the
    // message below. For example, if the image and description are found but the title is not, id
    // equals R.id.belvaVoTitle when the block ends, and textsContainer is never looked up.
    int id;
    missingId: {
      // Field names differ from the layout ids, so a missing calendarImage is reported as
      // belvaVoCalendarImageView.
      id = R.id.belvaVoCalendarImageView;
      ImageView calendarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.belvaVoDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.belvaVoTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.textsContainer;
      LinearLayout textsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new FragmentBelvaVoInfoBinding((FrameLayout) rootView, calendarImage, description,
          title, textsContainer);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
