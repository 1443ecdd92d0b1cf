/*
 * Inflates or wraps the intro message sheet layout and exposes its seven children as typed,
 * non-null fields under a ConstraintLayout root. These include the message EditText, two
 * character-count TextViews, and the cancel and interested Buttons. Both inflate overloads route
 * through bind, which resolves each child by ID in alphabetical order of field name. bind
 * constructs the binding only once all seven are found. A null lookup makes bind throw with that
 * ID's name, so a caller never receives a binding with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for intro_message_bottom_sheet_dialog, the sheet for writing an intro message.
 */
public final class IntroMessageBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView closeButton;

  /**
   * Only exposed here: nothing in this class ties its text to messageField, so keeping the count
   * in step is left to the caller, as is filling maxCharacterLength.
   */
  @NonNull
  public final TextView currentCharacterLength;

  @NonNull
  public final Button interestedButton;

  @NonNull
  public final TextView maxCharacterLength;

  @NonNull
  public final EditText messageField;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind after every lookup succeeded, so all seven fields are non-null.
   */
  private IntroMessageBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView closeButton,
      @NonNull TextView currentCharacterLength, @NonNull Button interestedButton,
      @NonNull TextView maxCharacterLength, @NonNull EditText messageField,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.currentCharacterLength = currentCharacterLength;
    this.interestedButton = interestedButton;
    this.maxCharacterLength = maxCharacterLength;
    this.messageField = messageField;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroMessageBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroMessageBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params because attachToRoot is false; attaching
    // happens below and requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.intro_message_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroMessageBottomSheetDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.cancelButton;
      // The cast throws ClassCastException if the view under this ID is not a Button, while
      // closeButton below only needs to be a TextView, which a Button also is.
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.currentCharacterLength;
      TextView currentCharacterLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentCharacterLength == null) {
        break missingId;
      }

      id = R.id.interestedButton;
      Button interestedButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (interestedButton == null) {
        break missingId;
      }

      id = R.id.maxCharacterLength;
      TextView maxCharacterLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxCharacterLength == null) {
        break missingId;
      }

      id = R.id.messageField;
      EditText messageField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageField == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IntroMessageBottomSheetDialogBinding((ConstraintLayout) rootView, cancelButton,
          closeButton, currentCharacterLength, interestedButton, maxCharacterLength, messageField,
          title);
    }
    // Example: when title alone is absent, the six earlier lookups pass, id was last set to
    // R.id.title, and the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
