/*
 * Wraps an existing view whose LinearLayout root holds three ImageViews under
 * R.id.ratingButtonBad, R.id.ratingButtonGood and R.id.ratingButtonNoMeeting. There is no inflate
 * here, so callers pass an already inflated root to bind. bind finds all three or throws, and the
 * root is read back through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class RatingButtonsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ratingButtonBad;

  @NonNull
  public final ImageView ratingButtonGood;

  @NonNull
  public final ImageView ratingButtonNoMeeting;

  /**
   * All three children are ImageView, so the argument order in bind must match this order; a swap
   * would compile and bind the wrong view.
   */
  private RatingButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ratingButtonBad, @NonNull ImageView ratingButtonGood,
      @NonNull ImageView ratingButtonNoMeeting) {
    this.rootView = rootView;
    this.ratingButtonBad = ratingButtonBad;
    this.ratingButtonGood = ratingButtonGood;
    this.ratingButtonNoMeeting = ratingButtonNoMeeting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a root missing every rating view is reported as missing ratingButtonBad.
      id = R.id.ratingButtonBad;
      ImageView ratingButtonBad = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonBad == null) {
        break missingId;
      }

      id = R.id.ratingButtonGood;
      ImageView ratingButtonGood = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonGood == null) {
        break missingId;
      }

      id = R.id.ratingButtonNoMeeting;
      ImageView ratingButtonNoMeeting = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonNoMeeting == null) {
        break missingId;
      }

      // All three were found; a root that is not a LinearLayout throws ClassCastException at this
      // cast.
      return new RatingButtonsBinding((LinearLayout) rootView, ratingButtonBad, ratingButtonGood,
          ratingButtonNoMeeting);
    }
    // id holds the first failed lookup, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
