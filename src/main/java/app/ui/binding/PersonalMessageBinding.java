/*
 * Binds fragment_personal_message, whose LinearLayout root must hold eight descendants: three
 * LinearLayouts, an EditText, a Toolbar, an ImageView and two TextViews. inflate creates the
 * layout and passes it to bind. bind fetches the eight in field order and calls the constructor
 * only when all are found. getRoot then returns the root for the caller to display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class PersonalMessageBinding {
  /**
   * Kept private and returned by getRoot; bind casts the given view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Looked up by R.id.personalMessageEdit; the view must be an EditText or subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText personalMessageEdit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackArrow;

  @NonNull
  public final LinearLayout toolbarBackArrowContainer;

  /**
   * Named as its id, R.id.toolbarCloseButtonLl; its type is LinearLayout, so only LinearLayout
   * methods are available on it without a cast.
   */
  @NonNull
  public final LinearLayout toolbarCloseButtonLl;

  /**
   * A TextView rather than a Button; a Button under this id also passes the check since Button
   * extends TextView.
   */
  @NonNull
  public final TextView toolbarDoneButton;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * contentContainer, toolbarBackArrowContainer and toolbarCloseButtonLl are all LinearLayout, and
   * toolbarDoneButton and toolbarTitle are both TextView, so the argument order in bind must
   * follow this order exactly; a swap would compile and bind the wrong view.
   */
  private PersonalMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull EditText personalMessageEdit,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBackArrow,
      @NonNull LinearLayout toolbarBackArrowContainer,
      @NonNull LinearLayout toolbarCloseButtonLl, @NonNull TextView toolbarDoneButton,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.personalMessageEdit = personalMessageEdit;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarBackArrowContainer = toolbarBackArrowContainer;
    this.toolbarCloseButtonLl = toolbarCloseButtonLl;
    this.toolbarDoneButton = toolbarDoneButton;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params still come from parent; addView runs only for
    // attachToParent true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalMessageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out here with id still set, so the exception below names the
    // first missing view, e.g. contentContainer if it is absent, whatever else is missing.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.personalMessageEdit;
      EditText personalMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (personalMessageEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrow;
      ImageView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrowContainer;
      LinearLayout toolbarBackArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrowContainer == null) {
        break missingId;
      }

      id = R.id.toolbarCloseButtonLl;
      LinearLayout toolbarCloseButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseButtonLl == null) {
        break missingId;
      }

      id = R.id.toolbarDoneButton;
      TextView toolbarDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDoneButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All eight children exist here; a root that is not a LinearLayout throws ClassCastException
      // at this cast.
      return new PersonalMessageBinding((LinearLayout) rootView, contentContainer,
          personalMessageEdit, toolbar, toolbarBackArrow, toolbarBackArrowContainer,
          toolbarCloseButtonLl, toolbarDoneButton, toolbarTitle);
    }
    // getResourceName maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
