/*
 * Gives typed access to two TextViews, R.id.recommendedAddToScheduleButton and
 * R.id.recommendedSkipButton, below a LinearLayout root the caller has already inflated. bind
 * checks both ids in that order and builds the instance, or throws naming the first missing one.
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class RecommendedActionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recommendedAddToScheduleButton;

  @NonNull
  public final TextView recommendedSkipButton;

  /**
   * Both children are TextView, so the argument order in bind must match; swapping them would
   * compile and bind each field to the other view.
   */
  private RecommendedActionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recommendedAddToScheduleButton,
      @NonNull TextView recommendedSkipButton) {
    this.rootView = rootView;
    this.recommendedAddToScheduleButton = recommendedAddToScheduleButton;
    this.recommendedSkipButton = recommendedSkipButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recommendedAddToScheduleButton;
      TextView recommendedAddToScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedAddToScheduleButton == null) {
        break missingId;
      }

      id = R.id.recommendedSkipButton;
      TextView recommendedSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSkipButton == null) {
        break missingId;
      }

      // Both were found; a root that is not a LinearLayout throws ClassCastException at this cast.
      return new RecommendedActionsBinding((LinearLayout) rootView, recommendedAddToScheduleButton,
          recommendedSkipButton);
    }
    // If both ids are absent, the message names recommendedAddToScheduleButton, since it is
    // searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
