/*
 * Holds typed references to every view of one inflated form layout. It covers a toolbar with a
 * back icon and a title, email and phone number text fields with their labels, four divider views,
 * four text views about sharing settings, an image view, a next button, a progress bar and several
 * ConstraintLayout containers. inflate builds the view tree and passes its root to bind, which
 * resolves 24 child ids. The private constructor runs only once all 24 are found. Callers get the
 * tree back through getRoot and reach each child through the public final fields, which never
 * change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class IxleBexBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ConstraintLayout bottomTextContainer;

  @NonNull
  public final ConstraintLayout contactDetailsContainer;

  @NonNull
  public final TextView contactDetailsLabel;

  @NonNull
  public final ConstraintLayout detailsContainer;

  /**
   * The four divider fields are typed as plain View, so bind accepts any view class under these
   * ids and never casts them.
   */
  @NonNull
  public final View dividerConnectionsOnly;

  @NonNull
  public final View dividerEmail;

  @NonNull
  public final View dividerPhoneNumber;

  @NonNull
  public final View dividerPrivate;

  /**
   * Holds only the reference, so reading or setting text here acts directly on the view in the
   * tree; the binding keeps no copy of the entered value.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final ConstraintLayout fieldsContainer;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView questionButton;

  /**
   * Three option texts and a label, all plain TextViews; the binding keeps no record of which
   * option is chosen, so any selection state must live elsewhere.
   */
  @NonNull
  public final TextView sharingSettingsConnectionsOnly;

  @NonNull
  public final TextView sharingSettingsLabel;

  @NonNull
  public final TextView sharingSettingsPrivate;

  @NonNull
  public final TextView sharingSettingsPublic;

  /**
   * Typed as the androidx Toolbar, not the framework class, so the layout must declare the
   * androidx widget for bind's cast to pass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameters follow the same alphabetical order as the fields and the call in bind. Neighbours
   * share types such as View and TextView, so swapping two would still compile. Keep all three
   * lists aligned when adding a view.
   */
  private IxleBexBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomText,
      @NonNull ConstraintLayout bottomTextContainer,
      @NonNull ConstraintLayout contactDetailsContainer, @NonNull TextView contactDetailsLabel,
      @NonNull ConstraintLayout detailsContainer, @NonNull View dividerConnectionsOnly,
      @NonNull View dividerEmail, @NonNull View dividerPhoneNumber, @NonNull View dividerPrivate,
      @NonNull EditText email, @NonNull TextView emailLabel,
      @NonNull ConstraintLayout fieldsContainer, @NonNull Button nextButton,
      @NonNull EditText phoneNumber, @NonNull TextView phoneNumberLabel,
      @NonNull ProgressBar progress, @NonNull ImageView questionButton,
      @NonNull TextView sharingSettingsConnectionsOnly, @NonNull TextView sharingSettingsLabel,
      @NonNull TextView sharingSettingsPrivate, @NonNull TextView sharingSettingsPublic,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.bottomTextContainer = bottomTextContainer;
    this.contactDetailsContainer = contactDetailsContainer;
    this.contactDetailsLabel = contactDetailsLabel;
    this.detailsContainer = detailsContainer;
    this.dividerConnectionsOnly = dividerConnectionsOnly;
    this.dividerEmail = dividerEmail;
    this.dividerPhoneNumber = dividerPhoneNumber;
    this.dividerPrivate = dividerPrivate;
    this.email = email;
    this.emailLabel = emailLabel;
    this.fieldsContainer = fieldsContainer;
    this.nextButton = nextButton;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLabel = phoneNumberLabel;
    this.progress = progress;
    this.questionButton = questionButton;
    this.sharingSettingsConnectionsOnly = sharingSettingsConnectionsOnly;
    this.sharingSettingsLabel = sharingSettingsLabel;
    this.sharingSettingsPrivate = sharingSettingsPrivate;
    this.sharingSettingsPublic = sharingSettingsPublic;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same object that bind received, not a copy, so it can be attached to a parent or
   * shown directly.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and then adds the root by hand when attachToParent is true; that case
   * requires a non-null parent. A non-null parent still supplies layout params when attachToParent
   * is false.
   */
  @NonNull
  public static IxleBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_contact_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id for which
   * ViewBindings.findChildViewById returns null. The lookups run in the order below, so that order
   * decides which id is reported when several are missing. A view of the wrong type fails its cast
   * with ClassCastException instead.
   */
  @NonNull
  public static IxleBexBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the view
    // that was not found.
    missingId: {
      id = R.id.bottomText;
      TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, R.id.bottomText);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.bottomTextContainer;
      ConstraintLayout bottomTextContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottomTextContainer);
      if (bottomTextContainer == null) {
        break missingId;
      }

      id = R.id.contactDetailsContainer;
      ConstraintLayout contactDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contactDetailsContainer);
      if (contactDetailsContainer == null) {
        break missingId;
      }

      id = R.id.contactDetailsLabel;
      TextView contactDetailsLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.contactDetailsLabel);
      if (contactDetailsLabel == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      ConstraintLayout detailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.detailsContainer);
      if (detailsContainer == null) {
        break missingId;
      }

      // No cast here, unlike the typed lookups, so only a missing view can fail this step.
      id = R.id.dividerConnectionsOnly;
      View dividerConnectionsOnly = ViewBindings.findChildViewById(rootView, R.id.dividerConnectionsOnly);
      if (dividerConnectionsOnly == null) {
        break missingId;
      }

      id = R.id.dividerEmail;
      View dividerEmail = ViewBindings.findChildViewById(rootView, R.id.dividerEmail);
      if (dividerEmail == null) {
        break missingId;
      }

      id = R.id.dividerPhoneNumber;
      View dividerPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.dividerPhoneNumber);
      if (dividerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.dividerPrivate;
      View dividerPrivate = ViewBindings.findChildViewById(rootView, R.id.dividerPrivate);
      if (dividerPrivate == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = (EditText) ViewBindings.findChildViewById(rootView, R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.emailLabel);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      ConstraintLayout fieldsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.fieldsContainer);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, R.id.nextButton);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EditText phoneNumber = (EditText) ViewBindings.findChildViewById(rootView, R.id.phoneNumber);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabel;
      TextView phoneNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.phoneNumberLabel);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.questionButton;
      ImageView questionButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.questionButton);
      if (questionButton == null) {
        break missingId;
      }

      id = R.id.sharingSettingsConnectionsOnly;
      TextView sharingSettingsConnectionsOnly = (TextView) ViewBindings.findChildViewById(rootView, R.id.sharingSettingsConnectionsOnly);
      if (sharingSettingsConnectionsOnly == null) {
        break missingId;
      }

      id = R.id.sharingSettingsLabel;
      TextView sharingSettingsLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.sharingSettingsLabel);
      if (sharingSettingsLabel == null) {
        break missingId;
      }

      id = R.id.sharingSettingsPrivate;
      TextView sharingSettingsPrivate = (TextView) ViewBindings.findChildViewById(rootView, R.id.sharingSettingsPrivate);
      if (sharingSettingsPrivate == null) {
        break missingId;
      }

      id = R.id.sharingSettingsPublic;
      TextView sharingSettingsPublic = (TextView) ViewBindings.findChildViewById(rootView, R.id.sharingSettingsPublic);
      if (sharingSettingsPublic == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view under this id is the framework Toolbar,
      // because the two classes are unrelated.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toolbarBack);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is cast only after all 24 lookups succeed, so a root that is not a
      // ConstraintLayout surfaces here and not before.
      return new IxleBexBinding((ConstraintLayout) rootView, bottomText, bottomTextContainer,
          contactDetailsContainer, contactDetailsLabel, detailsContainer, dividerConnectionsOnly,
          dividerEmail, dividerPhoneNumber, dividerPrivate, email, emailLabel, fieldsContainer,
          nextButton, phoneNumber, phoneNumberLabel, progress, questionButton,
          sharingSettingsConnectionsOnly, sharingSettingsLabel, sharingSettingsPrivate,
          sharingSettingsPublic, toolbar, toolbarBack, toolbarTitle);
    }
    // Reached only by a break. getResourceName gives a name of the form package:id/entry; for
    // example, with phoneNumber absent the message ends in id/phoneNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
