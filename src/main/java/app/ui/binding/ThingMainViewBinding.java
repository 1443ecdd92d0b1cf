/*
 * Collects the views of a profile header card into one object with a typed final field per view.
 * The inflate overloads build the tree from the layout and pass its root to bind. bind resolves
 * each of 33 child ids in the order the fields are declared, and only then casts the root to
 * ConstraintLayout and calls the private constructor. Any absent id stops the sequence and throws
 * with that id's resource name, so an instance either has every field set or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenredor.ui.uicomponents.GripCustomLinearLayout;

import events.grip.ngashow.R;

/**
 * Binding for thing_main_view, the header card of a profile: picture, texts, buttons and
 * contact rows.
 */
public final class ThingMainViewBinding implements ViewBinding {
  /**
   * Root of the card; getRoot returns it, and bind sets it from the view it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The action buttons sit in a nested ConstraintLayout found under its own id, distinct from the
   * root.
   */
  @NonNull
  public final ConstraintLayout actionButtonsContainer;

  @NonNull
  public final View buttonsTopSeparator;

  /**
   * The chat button is held as a LinearLayout, while its icon and text are separate TextView
   * fields looked up by their own ids.
   */
  @NonNull
  public final LinearLayout chatButton;

  @NonNull
  public final View chatDivider;

  /**
   * Every icon field in this card (chat, email, lead, location, meet, meeting location, phone,
   * type) is typed TextView, not ImageView; imgProfilePicture is the only ImageView.
   */
  @NonNull
  public final TextView chatIcon;

  @NonNull
  public final TextView chatText;

  /**
   * Each contact row (email, lead, phone) has a LinearLayout container plus icon and text fields,
   * so the row as a whole and its texts are separate references.
   */
  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextView emailIcon;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final LinearLayout leadContainer;

  @NonNull
  public final TextView leadIcon;

  @NonNull
  public final TextView leadText;

  @NonNull
  public final TextView locationIcon;

  @NonNull
  public final TextView locationText;

  /**
   * The meet button is the only field of the custom layout type imported from the ui components
   * package; bind casts to that class, so the layout must use it under this id.
   */
  @NonNull
  public final GripCustomLinearLayout meetButton;

  @NonNull
  public final TextView meetIcon;

  @NonNull
  public final TextView meetText;

  /**
   * Besides its container, the meeting location row has four text views: icon, label, link and
   * text.
   */
  @NonNull
  public final LinearLayout meetingLocationContainer;

  @NonNull
  public final TextView meetingLocationIcon;

  @NonNull
  public final TextView meetingLocationLabel;

  @NonNull
  public final TextView meetingLocationLink;

  @NonNull
  public final TextView meetingLocationText;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final TextView phoneIcon;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView promotedLabel;

  /**
   * No other field in this binding belongs to this container, so its contents are reached only
   * through it.
   */
  @NonNull
  public final LinearLayout skipInterestedContainer;

  @NonNull
  public final TextView typeIcon;

  @NonNull
  public final TextView typeKeyText;

  /**
   * Private and called only from bind after all 33 lookups succeed, so no field is ever null.
   */
  private ThingMainViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionButtonsContainer, @NonNull View buttonsTopSeparator,
      @NonNull LinearLayout chatButton, @NonNull View chatDivider, @NonNull TextView chatIcon,
      @NonNull TextView chatText, @NonNull LinearLayout emailContainer, @NonNull TextView emailIcon,
      @NonNull TextView emailText, @NonNull TextView headlineText,
      @NonNull ImageView imgProfilePicture, @NonNull LinearLayout leadContainer,
      @NonNull TextView leadIcon, @NonNull TextView leadText, @NonNull TextView locationIcon,
      @NonNull TextView locationText, @NonNull GripCustomLinearLayout meetButton,
      @NonNull TextView meetIcon, @NonNull TextView meetText,
      @NonNull LinearLayout meetingLocationContainer, @NonNull TextView meetingLocationIcon,
      @NonNull TextView meetingLocationLabel, @NonNull TextView meetingLocationLink,
      @NonNull TextView meetingLocationText, @NonNull TextView moreButton,
      @NonNull TextView nameText, @NonNull LinearLayout phoneContainer, @NonNull TextView phoneIcon,
      @NonNull TextView phoneText, @NonNull TextView promotedLabel,
      @NonNull LinearLayout skipInterestedContainer, @NonNull TextView typeIcon,
      @NonNull TextView typeKeyText) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.buttonsTopSeparator = buttonsTopSeparator;
    this.chatButton = chatButton;
    this.chatDivider = chatDivider;
    this.chatIcon = chatIcon;
    this.chatText = chatText;
    this.emailContainer = emailContainer;
    this.emailIcon = emailIcon;
    this.emailText = emailText;
    this.headlineText = headlineText;
    this.imgProfilePicture = imgProfilePicture;
    this.leadContainer = leadContainer;
    this.leadIcon = leadIcon;
    this.leadText = leadText;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
    this.meetButton = meetButton;
    this.meetIcon = meetIcon;
    this.meetText = meetText;
    this.meetingLocationContainer = meetingLocationContainer;
    this.meetingLocationIcon = meetingLocationIcon;
    this.meetingLocationLabel = meetingLocationLabel;
    this.meetingLocationLink = meetingLocationLink;
    this.meetingLocationText = meetingLocationText;
    this.moreButton = moreButton;
    this.nameText = nameText;
    this.phoneContainer = phoneContainer;
    this.phoneIcon = phoneIcon;
    this.phoneText = phoneText;
    this.promotedLabel = promotedLabel;
    this.skipInterestedContainer = skipInterestedContainer;
    this.typeIcon = typeIcon;
    this.typeKeyText = typeKeyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThingMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params; the
    // caller places the returned root.
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when present, is handed to the inflater only to build layout params, with attach
   * false. Adding to the parent is a separate addView call, which needs parent non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ThingMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thing_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated card. Lookups search the children of rootView, not rootView itself, in the
   * order listed, and each result is cast to its field type before the null check. Example: if
   * headlineText and imgProfilePicture are both absent, the block breaks at headlineText, and only
   * that name appears in the exception.
   */
  @NonNull
  public static ThingMainViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.actionButtonsContainer;
      // Explicit cast on the found view: a view of another class under this id throws
      // ClassCastException here, a different failure from the missing-view path below.
      ConstraintLayout actionButtonsContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.buttonsTopSeparator;
      // Separators and dividers are typed as View, so any view class under these ids passes
      // without a cast.
      View buttonsTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonsTopSeparator == null) {
        break missingId;
      }

      id = R.id.chatButton;
      LinearLayout chatButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chatDivider;
      View chatDivider = ViewBindings.findChildViewById(rootView, id);
      if (chatDivider == null) {
        break missingId;
      }

      id = R.id.chatIcon;
      TextView chatIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.chatText;
      TextView chatText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      LinearLayout emailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      TextView emailIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.headlineText;
      TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      ImageView imgProfilePicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.leadContainer;
      LinearLayout leadContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leadContainer == null) {
        break missingId;
      }

      id = R.id.leadIcon;
      TextView leadIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leadIcon == null) {
        break missingId;
      }

      id = R.id.leadText;
      TextView leadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leadText == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      TextView locationIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.meetButton;
      // If the layout puts a plain LinearLayout here, this cast fails even though the id resolves.
      GripCustomLinearLayout meetButton =
          (GripCustomLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (meetButton == null) {
        break missingId;
      }

      id = R.id.meetIcon;
      TextView meetIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetIcon == null) {
        break missingId;
      }

      id = R.id.meetText;
      TextView meetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetText == null) {
        break missingId;
      }

      id = R.id.meetingLocationContainer;
      LinearLayout meetingLocationContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (meetingLocationContainer == null) {
        break missingId;
      }

      id = R.id.meetingLocationIcon;
      TextView meetingLocationIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetingLocationIcon == null) {
        break missingId;
      }

      id = R.id.meetingLocationLabel;
      TextView meetingLocationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetingLocationLabel == null) {
        break missingId;
      }

      id = R.id.meetingLocationLink;
      TextView meetingLocationLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetingLocationLink == null) {
        break missingId;
      }

      id = R.id.meetingLocationText;
      TextView meetingLocationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetingLocationText == null) {
        break missingId;
      }

      id = R.id.moreButton;
      TextView moreButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      LinearLayout phoneContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      TextView phoneIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.promotedLabel;
      TextView promotedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promotedLabel == null) {
        break missingId;
      }

      id = R.id.skipInterestedContainer;
      LinearLayout skipInterestedContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (skipInterestedContainer == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      TextView typeIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.typeKeyText;
      TextView typeKeyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeKeyText == null) {
        break missingId;
      }

      // The root cast comes last, so when children are missing, the missing-view error wins over a
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ThingMainViewBinding((ConstraintLayout) rootView, actionButtonsContainer,
          buttonsTopSeparator, chatButton, chatDivider, chatIcon, chatText, emailContainer,
          emailIcon, emailText, headlineText, imgProfilePicture, leadContainer, leadIcon, leadText,
          locationIcon, locationText, meetButton, meetIcon, meetText, meetingLocationContainer,
          meetingLocationIcon, meetingLocationLabel, meetingLocationLink, meetingLocationText,
          moreButton, nameText, phoneContainer, phoneIcon, phoneText, promotedLabel,
          skipInterestedContainer, typeIcon, typeKeyText);
    }
    // id still holds the value set just before the failing lookup; getResourceName expands it to
    // the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
