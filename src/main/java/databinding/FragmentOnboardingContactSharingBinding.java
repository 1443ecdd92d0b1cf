/*
 * Wraps the fragment_onboarding_contact_sharing layout in an object whose fields point at its 23
 * required child views, including the email and phone inputs, the visibility options and two
 * progress bars. Callers get an instance either from inflate, which builds the view tree and
 * forwards its root, or from bind on a tree they already have. bind tries the ids in alphabetical
 * order and stops at the first one that is absent, so construction is all or nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for fragment_onboarding_contact_sharing, the onboarding step for contact details and
 * their visibility.
 */
public final class FragmentOnboardingContactSharingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast; the same holds for
   * the four dividers.
   */
  @NonNull
  public final View background;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView connectionsOption;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout optionsCard;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView privateOption;

  /**
   * This is one of two ProgressBar fields. Code that changes loading or step state must pick the
   * right one, because the shared type will not catch a mix-up.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView publicOption;

  @NonNull
  public final ProgressBar stepProgress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tooltip;

  @NonNull
  public final TextView visibilityTitle;

  /**
   * Private and called only from bind, which passes views already checked as non-null, in the same
   * order as the parameters.
   */
  private FragmentOnboardingContactSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull Button confirmButton, @NonNull TextView connectionsOption,
      @NonNull LinearLayout contentContainer, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull EditText emailInput,
      @NonNull TextView emailLabel, @NonNull TextView explanation, @NonNull TextView header,
      @NonNull LinearLayout optionsCard, @NonNull EditText phoneInput, @NonNull TextView phoneLabel,
      @NonNull TextView privateOption, @NonNull ProgressBar progress,
      @NonNull TextView publicOption, @NonNull ProgressBar stepProgress, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull TextView tooltip, @NonNull TextView visibilityTitle) {
    this.rootView = rootView;
    this.background = background;
    this.confirmButton = confirmButton;
    this.connectionsOption = connectionsOption;
    this.contentContainer = contentContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.explanation = explanation;
    this.header = header;
    this.optionsCard = optionsCard;
    this.phoneInput = phoneInput;
    this.phoneLabel = phoneLabel;
    this.privateOption = privateOption;
    this.progress = progress;
    this.publicOption = publicOption;
    this.stepProgress = stepProgress;
    this.subtitle = subtitle;
    this.title = title;
    this.tooltip = tooltip;
    this.visibilityTitle = visibilityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingContactSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root's XML layout params
    // have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingContactSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // params. It also means inflate returns the new root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_onboarding_contact_sharing, parent, false);
    // addView dereferences parent, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingContactSharingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    // Every lookup follows the same pattern: set id, find the view, break on null. If emailInput
    // and title were both absent, the break at emailInput fires first and the message names
    // emailInput, never title.
    missingId: {
      id = R.id.background;
      // No cast for the plain View entries, since any view class with this id is accepted.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      // A match of the wrong class, such as a TextView under confirmButton, throws
      // ClassCastException here rather than the missing-view error.
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.connectionsOption;
      TextView connectionsOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionsOption == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The dividers are checked as distinct ids; all four must be present even though they share
      // a type.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.optionsCard;
      LinearLayout optionsCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsCard == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.privateOption;
      TextView privateOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privateOption == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress is checked before stepProgress because of the alphabetical order, which decides
      // which one is named if both are absent.
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.publicOption;
      TextView publicOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publicOption == null) {
        break missingId;
      }

      id = R.id.stepProgress;
      ProgressBar stepProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tooltip;
      TextView tooltip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // This is the last lookup. A new required view needs a field, a constructor parameter, an
      // entry in this chain and an argument in the return below, all in matching order.
      id = R.id.visibilityTitle;
      TextView visibilityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (visibilityTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the root cast fails with ClassCastException if
      // the top view is not a ConstraintLayout.
      return new FragmentOnboardingContactSharingBinding((ConstraintLayout) rootView, background,
          confirmButton, connectionsOption, contentContainer, divider1, divider2, divider3,
          divider4, emailInput, emailLabel, explanation, header, optionsCard, phoneInput,
          phoneLabel, privateOption, progress, publicOption, stepProgress, subtitle, title, tooltip,
          visibilityTitle);
    }
    // Resources.getResourceName expands the int in id into its package, type and entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
