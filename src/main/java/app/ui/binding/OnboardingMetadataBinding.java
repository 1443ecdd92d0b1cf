/*
 * Collects eighteen required views of fragment_onboarding_metadata under a RelativeLayout root.
 * Among them are an EditText, two FlowLayout containers from the flowlayout library, two separate
 * ProgressBars, a Button with a FrameLayout, and a toolbar with its own title and subtitle.
 * inflate creates the tree and calls bind, which looks the views up one by one in field order.
 * bind builds the instance only when all are present; the first absent id stops the run and is
 * reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;

import events.grip.ngashow.R;

public final class OnboardingMetadataBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so the view under R.id.addButton only has to be a TextView; a Button
   * also passes, since Button extends TextView.
   */
  @NonNull
  public final TextView addButton;

  /**
   * FlowLayout from com.nex3z.flowlayout; the assignment in bind rejects any other ViewGroup under
   * this id with ClassCastException.
   */
  @NonNull
  public final FlowLayout availableValuesContainer;

  @NonNull
  public final TextView buttonSkip;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout freeformContainer;

  @NonNull
  public final EditText freeformEdit;

  @NonNull
  public final TextView metadataOptionsTitle;

  @NonNull
  public final TextView metadataTitle;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FrameLayout nextButtonContainer;

  /**
   * progress and progressBar are two different ids, R.id.progress and R.id.progressBar, and both
   * must exist; one does not stand in for the other.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout scrollViewElementsContainer;

  @NonNull
  public final FlowLayout selectedValuesContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so any view class under R.id.toolbarPaddingDummy is accepted.
   */
  @NonNull
  public final View toolbarPaddingDummy;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameter order must match the argument order in bind; several neighbours share a type, e.g.
   * progress and progressBar, or metadataOptionsTitle and metadataTitle, so a swap would compile
   * and bind the wrong view.
   */
  private OnboardingMetadataBinding(@NonNull RelativeLayout rootView, @NonNull TextView addButton,
      @NonNull FlowLayout availableValuesContainer, @NonNull TextView buttonSkip,
      @NonNull TextView emptyText, @NonNull RelativeLayout freeformContainer,
      @NonNull EditText freeformEdit, @NonNull TextView metadataOptionsTitle,
      @NonNull TextView metadataTitle, @NonNull Button nextButton,
      @NonNull FrameLayout nextButtonContainer, @NonNull ProgressBar progress,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout scrollViewElementsContainer,
      @NonNull FlowLayout selectedValuesContainer, @NonNull Toolbar toolbar,
      @NonNull View toolbarPaddingDummy, @NonNull TextView toolbarSubtitle,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.availableValuesContainer = availableValuesContainer;
    this.buttonSkip = buttonSkip;
    this.emptyText = emptyText;
    this.freeformContainer = freeformContainer;
    this.freeformEdit = freeformEdit;
    this.metadataOptionsTitle = metadataOptionsTitle;
    this.metadataTitle = metadataTitle;
    this.nextButton = nextButton;
    this.nextButtonContainer = nextButtonContainer;
    this.progress = progress;
    this.progressBar = progressBar;
    this.scrollViewElementsContainer = scrollViewElementsContainer;
    this.selectedValuesContainer = selectedValuesContainer;
    this.toolbar = toolbar;
    this.toolbarPaddingDummy = toolbarPaddingDummy;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params still come from parent; addView runs only for
    // attachToParent true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_metadata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingMetadataBinding bind(@NonNull View rootView) {
    // Set before each of the eighteen searches; for a layout missing only R.id.toolbar and
    // R.id.toolbarTitle it holds R.id.toolbar at the break, since toolbar is searched first.
    int id;
    // Any null result breaks out of this block, so the constructor call at its end is reached only
    // with every view found.
    missingId: {
      id = R.id.addButton;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.availableValuesContainer;
      FlowLayout availableValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableValuesContainer == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      TextView buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.freeformContainer;
      RelativeLayout freeformContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeformContainer == null) {
        break missingId;
      }

      id = R.id.freeformEdit;
      EditText freeformEdit = ViewBindings.findChildViewById(rootView, id);
      if (freeformEdit == null) {
        break missingId;
      }

      id = R.id.metadataOptionsTitle;
      TextView metadataOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (metadataOptionsTitle == null) {
        break missingId;
      }

      id = R.id.metadataTitle;
      TextView metadataTitle = ViewBindings.findChildViewById(rootView, id);
      if (metadataTitle == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nextButtonContainer;
      FrameLayout nextButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollViewElementsContainer;
      LinearLayout scrollViewElementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewElementsContainer == null) {
        break missingId;
      }

      id = R.id.selectedValuesContainer;
      FlowLayout selectedValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedValuesContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarPaddingDummy;
      View toolbarPaddingDummy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPaddingDummy == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Eighteen non-null children plus the cast root; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new OnboardingMetadataBinding((RelativeLayout) rootView, addButton,
          availableValuesContainer, buttonSkip, emptyText, freeformContainer, freeformEdit,
          metadataOptionsTitle, metadataTitle, nextButton, nextButtonContainer, progress,
          progressBar, scrollViewElementsContainer, selectedValuesContainer, toolbar,
          toolbarPaddingDummy, toolbarSubtitle, toolbarTitle);
    }
    // getResourceName gives the package:type/entry name of the failed id, so a missing toolbar
    // yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
