/*
 * Gives typed access to the five required children of the enable_location_opt_in_fragment layout,
 * among them a Button and a LottieAnimationView from the Lottie library. inflate creates the tree
 * and calls bind. bind looks each child up by its snake_case id, in the order the fields are
 * declared, and only after all five are found builds the instance around the ConstraintLayout
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import events.grip.ngashow.R;

public final class EnableLocationOptInBinding {
  /**
   * Exposed only through getRoot; the other fields are public final and set once in the
   * constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeLaterLabel;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView enableLocationDescription;

  @NonNull
  public final TextView enableLocationTitle;

  /**
   * Typed as LottieAnimationView, so the view under R.id.loading_animation must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  private EnableLocationOptInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeLaterLabel, @NonNull Button continueButton,
      @NonNull TextView enableLocationDescription, @NonNull TextView enableLocationTitle,
      @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.changeLaterLabel = changeLaterLabel;
    this.continueButton = continueButton;
    this.enableLocationDescription = enableLocationDescription;
    this.enableLocationTitle = enableLocationTitle;
    this.loadingAnimation = loadingAnimation;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableLocationOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout params still come from parent; addView runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.enable_location_opt_in_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableLocationOptInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids here are snake_case while the fields are camelCase, e.g. change_later_label feeds
      // changeLaterLabel; renaming an id in the layout breaks the lookup for its field.
      id = R.id.change_later_label;
      TextView changeLaterLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeLaterLabel == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.enable_location_description;
      TextView enableLocationDescription = ViewBindings.findChildViewById(rootView, id);
      if (enableLocationDescription == null) {
        break missingId;
      }

      id = R.id.enable_location_title;
      TextView enableLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (enableLocationTitle == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; a root that is not a
      // ConstraintLayout fails at this cast.
      return new EnableLocationOptInBinding((ConstraintLayout) rootView, changeLaterLabel,
          continueButton, enableLocationDescription, enableLocationTitle, loadingAnimation);
    }
    // Reached only through a break; id then holds the first id in the lookup order that was not
    // found.
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
