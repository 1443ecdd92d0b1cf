/*
 * Gives typed access to the terms footer section: three GripTextView links, a plain TextView and
 * two separator views under a ConstraintLayout. There is no inflate, so the only way in is bind on
 * an existing view. LoginGuestEmailFragmentBinding.bind calls it with the view found under
 * userAgreementsLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenredor.ui.uicomponents.GripTextView;

import events.grip.ngashow.R;

public final class TermsFooterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.TermsAndCoImprintSeparator, with a capital T, so a missing view is
   * reported under that name rather than the field's.
   */
  @NonNull
  public final View termsAndCoImprintSeparator;

  @NonNull
  public final GripTextView imprint;

  @NonNull
  public final GripTextView privacyPolicy;

  @NonNull
  public final View privacyPolicyTermsAndCoSeparator;

  @NonNull
  public final GripTextView termsAndCo;

  /**
   * Cast to a plain TextView, unlike the three GripTextView links.
   */
  @NonNull
  public final TextView userAgreements;

  private TermsFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View termsAndCoImprintSeparator, @NonNull GripTextView imprint,
      @NonNull GripTextView privacyPolicy, @NonNull View privacyPolicyTermsAndCoSeparator,
      @NonNull GripTextView termsAndCo, @NonNull TextView userAgreements) {
    this.rootView = rootView;
    this.termsAndCoImprintSeparator = termsAndCoImprintSeparator;
    this.imprint = imprint;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyTermsAndCoSeparator = privacyPolicyTermsAndCoSeparator;
    this.termsAndCo = termsAndCo;
    this.userAgreements = userAgreements;
  }

  @NonNull
  public static TermsFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and stop at the first missing view, whose id stays in id for the
    // message. The two separators need no cast because they are typed View.
    missingId: {
      id = R.id.TermsAndCoImprintSeparator;
      View termsAndCoImprintSeparator = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCoImprintSeparator == null) {
        break missingId;
      }

      id = R.id.imprint;
      GripTextView imprint = (GripTextView) ViewBindings.findChildViewById(rootView, id);
      if (imprint == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      GripTextView privacyPolicy = (GripTextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTermsAndCoSeparator;
      View privacyPolicyTermsAndCoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTermsAndCoSeparator == null) {
        break missingId;
      }

      id = R.id.termsAndCo;
      GripTextView termsAndCo = (GripTextView) ViewBindings.findChildViewById(rootView, id);
      if (termsAndCo == null) {
        break missingId;
      }

      id = R.id.userAgreements;
      TextView userAgreements = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userAgreements == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups pass.
      return new TermsFooterBinding((ConstraintLayout) rootView, termsAndCoImprintSeparator,
          imprint, privacyPolicy, privacyPolicyTermsAndCoSeparator, termsAndCo, userAgreements);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
