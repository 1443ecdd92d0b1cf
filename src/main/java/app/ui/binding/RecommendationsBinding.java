/*
 * Binds an already inflated tree with a LinearLayout root to its recommendation text views and
 * four separator views. It has no inflate method, so callers pass a view to bind. bind resolves
 * eight children in field order and either returns a complete binding or throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class RecommendationsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under fragmentMoreRecommendationsTv, a different name from this field.
   */
  @NonNull
  public final TextView moreRecommendationsText;

  @NonNull
  public final TextView interested;

  @NonNull
  public final TextView interestedInYou;

  /**
   * Same object as the root; bind casts rootView into this field instead of searching.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Separators are typed as View, so bind does no cast and only requires them to be present.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final TextView skipped;

  private RecommendationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreRecommendationsText, @NonNull TextView interested,
      @NonNull TextView interestedInYou, @NonNull LinearLayout container, @NonNull View separator1,
      @NonNull View separator2, @NonNull View separator3, @NonNull View separator4,
      @NonNull TextView skipped) {
    this.rootView = rootView;
    this.moreRecommendationsText = moreRecommendationsText;
    this.interested = interested;
    this.interestedInYou = interestedInYou;
    this.container = container;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.skipped = skipped;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentMoreRecommendationsTv;
      TextView moreRecommendationsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreRecommendationsText == null) {
        break missingId;
      }

      id = R.id.interested;
      TextView interested = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interested == null) {
        break missingId;
      }

      id = R.id.interestedInYou;
      TextView interestedInYou = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interestedInYou == null) {
        break missingId;
      }

      // This step never triggers the break; only a root that is not a LinearLayout can fail here,
      // with a ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      // Example: a layout with three separators passes separator1 to separator3, gets null here,
      // and the exception reports R.id.separator4's name; skipped is then never looked up.
      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.skipped;
      TextView skipped = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipped == null) {
        break missingId;
      }

      // Constructor arguments follow lookup order, with container placed where its cast happens.
      return new RecommendationsBinding((LinearLayout) rootView, moreRecommendationsText,
          interested, interestedInYou, container, separator1, separator2, separator3, separator4,
          skipped);
    }
    // getResourceName turns the id left by the failed lookup into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
