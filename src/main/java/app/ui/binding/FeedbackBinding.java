/*
 * Holds typed references to a feedback view tree whose root is a LinearLayout, built only from an
 * already inflated view through bind. bind looks up the child views by id in a fixed order, wraps
 * the included rating buttons in their own binding, and throws NullPointerException naming the
 * first id it cannot find. The root appears twice, as the private rootView behind getRoot and as
 * the public rootLayout. The title id comes from another package's R class rather than the app's
 * own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class FeedbackBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsAndTitleContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout existingFeedbackContainer;

  @NonNull
  public final ImageView existingFeedbackIcon;

  @NonNull
  public final ImageView existingFeedbackIconArrow;

  @NonNull
  public final TextView extendedFeedbackLabel;

  @NonNull
  public final TextView extendedFeedbackValue;

  @NonNull
  public final TextView feedbackLabel;

  @NonNull
  public final TextView feedbackValue;

  /**
   * Not a view but a nested binding over the view with id ratingButtonsContainer, so its child
   * views are reached through this object.
   */
  @NonNull
  public final RatingButtonsBinding2 ratingButtons;

  /**
   * Same object as getRoot(); bind casts the root once for this field and again when building the
   * instance.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Typed as a plain View, so any kind of view carrying the separator id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private FeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsAndTitleContainer, @NonNull TextView description,
      @NonNull ConstraintLayout existingFeedbackContainer, @NonNull ImageView existingFeedbackIcon,
      @NonNull ImageView existingFeedbackIconArrow, @NonNull TextView extendedFeedbackLabel,
      @NonNull TextView extendedFeedbackValue, @NonNull TextView feedbackLabel,
      @NonNull TextView feedbackValue, @NonNull RatingButtonsBinding2 ratingButtons,
      @NonNull LinearLayout rootLayout, @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsAndTitleContainer = buttonsAndTitleContainer;
    this.description = description;
    this.existingFeedbackContainer = existingFeedbackContainer;
    this.existingFeedbackIcon = existingFeedbackIcon;
    this.existingFeedbackIconArrow = existingFeedbackIconArrow;
    this.extendedFeedbackLabel = extendedFeedbackLabel;
    this.extendedFeedbackValue = extendedFeedbackValue;
    this.feedbackLabel = feedbackLabel;
    this.feedbackValue = feedbackValue;
    this.ratingButtons = ratingButtons;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the code after the labeled block can name whichever view was
    // missing.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first null; if description and title are both
      // absent, only description appears in the message.
      id = R.id.buttonsAndTitleContainer;
      LinearLayout buttonsAndTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsAndTitleContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.existingFeedbackContainer;
      ConstraintLayout existingFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (existingFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.existingFeedbackIcon;
      ImageView existingFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (existingFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.existingFeedbackIconArrow;
      ImageView existingFeedbackIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (existingFeedbackIconArrow == null) {
        break missingId;
      }

      id = R.id.extendedFeedbackLabel;
      TextView extendedFeedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (extendedFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.extendedFeedbackValue;
      TextView extendedFeedbackValue = ViewBindings.findChildViewById(rootView, id);
      if (extendedFeedbackValue == null) {
        break missingId;
      }

      id = R.id.feedbackLabel;
      TextView feedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLabel == null) {
        break missingId;
      }

      id = R.id.feedbackValue;
      TextView feedbackValue = ViewBindings.findChildViewById(rootView, id);
      if (feedbackValue == null) {
        break missingId;
      }

      id = R.id.ratingButtonsContainer;
      View ratingButtons = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtons == null) {
        break missingId;
      }
      // RatingButtonsBinding2.bind applies its own checks to the included layout, so a failure
      // inside it comes from that class, not from the message below.
      RatingButtonsBinding2 ratingButtonsBinding = RatingButtonsBinding2.bind(ratingButtons);

      // This cast sits between lookups, so a root that is not a LinearLayout fails with
      // ClassCastException before separator and title are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Taken from another package's R class, unlike the other ids here, so the layout must give
      // the title TextView that package's id.
      id = at.intros.api.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FeedbackBinding((LinearLayout) rootView, buttonsAndTitleContainer, description,
          existingFeedbackContainer, existingFeedbackIcon, existingFeedbackIconArrow,
          extendedFeedbackLabel, extendedFeedbackValue, feedbackLabel, feedbackValue,
          ratingButtonsBinding, rootLayout, separator, title);
    }
    // Only ids checked in this method reach this message; a failure inside
    // RatingButtonsBinding2.bind throws before control gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
