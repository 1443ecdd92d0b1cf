/*
 * Gives typed access to the views of the notifications_onboarding_fragment layout, rooted in a
 * ConstraintLayout. inflate builds the tree detached, adds it to the parent if asked, and hands it
 * to bind. bind finds six child views by id and throws NullPointerException naming the first
 * missing one. Once an instance exists, every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class OnboardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageView onboardingIcon;

  @NonNull
  public final TextView title;

  /**
   * A Guideline only positions other views, yet bind still requires it, so removing it from the
   * layout makes binding throw.
   */
  @NonNull
  public final Guideline topGuideline;

  private OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
      @NonNull TextView description, @NonNull TextView infoLabel,
      @NonNull ImageView onboardingIcon, @NonNull TextView title, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.description = description;
    this.infoLabel = infoLabel;
    this.onboardingIcon = onboardingIcon;
    this.title = title;
    this.topGuideline = topGuideline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first missing view; for example, a
    // missing infoLabel is reported before onboardingIcon is looked up.
    int id;
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.onboardingIcon;
      ImageView onboardingIcon = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIcon == null) {
        break missingId;
      }

      // This id comes from another package's R class, unlike the other five lookups.
      id = at.intros.api.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root of another type gets ClassCastException, not
      // the missing-id message.
      return new OnboardingBinding((ConstraintLayout) rootView, continueButton, description,
          infoLabel, onboardingIcon, title, topGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.notifications_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
