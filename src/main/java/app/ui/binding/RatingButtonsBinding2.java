/*
 * Wraps an already inflated rating-buttons layout whose root is a LinearLayout. It checks that the
 * three rating text views are present and exposes the root as contentLayout. Only bind is offered,
 * so callers must inflate or obtain the view themselves; on the first missing id it throws an
 * exception naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class RatingButtonsBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView ratingButtonsBad;

  @NonNull
  public final TextView ratingButtonsDidntHappen;

  @NonNull
  public final TextView ratingButtonsGood;

  /**
   * Parameter order differs from field order, with ratingButtonsBad before contentLayout.
   * ratingButtonsDidntHappen and ratingButtonsGood are both TextView, so swapping them at the call
   * still compiles but crosses the fields.
   */
  private RatingButtonsBinding2(@NonNull LinearLayout rootView, @NonNull TextView ratingButtonsBad,
      @NonNull LinearLayout contentLayout, @NonNull TextView ratingButtonsDidntHappen,
      @NonNull TextView ratingButtonsGood) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ratingButtonsBad = ratingButtonsBad;
    this.ratingButtonsDidntHappen = ratingButtonsDidntHappen;
    this.ratingButtonsGood = ratingButtonsGood;
  }

  @NonNull
  public static RatingButtonsBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    missingId: {
      id = R.id.ratingButtonsBad;
      TextView ratingButtonsBad = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonsBad == null) {
        break missingId;
      }

      // The root itself, found without a lookup. A non-LinearLayout root fails this cast with
      // ClassCastException only after ratingButtonsBad has been found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ratingButtonsDidntHappen;
      TextView ratingButtonsDidntHappen = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonsDidntHappen == null) {
        break missingId;
      }

      id = R.id.ratingButtonsGood;
      TextView ratingButtonsGood = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonsGood == null) {
        break missingId;
      }

      return new RatingButtonsBinding2((LinearLayout) rootView, ratingButtonsBad, contentLayout,
          ratingButtonsDidntHappen, ratingButtonsGood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
