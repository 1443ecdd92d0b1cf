/*
 * Gives typed access to the views of one event row. bind takes a view that is already inflated,
 * finds each required child by id, and returns a holder with all of them or throws naming the
 * first id it could not find. There is no inflate method, so callers inflate the layout themselves
 * and pass its root here. That root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenredor.ui.uicomponents.WrapWidthTextView;

import events.grip.ngashow.R;

public final class EventItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * colorBar and divider are typed only as View, so bind applies no cast to them and accepts any
   * view class with those ids.
   */
  @NonNull
  public final View colorBar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageForward;

  @NonNull
  public final ImageView imageItem;

  /**
   * The wrapper fields are bound as FrameLayout and LinearLayout, so changing either container's
   * class in the layout makes bind's cast fail.
   */
  @NonNull
  public final FrameLayout imageWrapper;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textSubtitle;

  /**
   * This view must be a WrapWidthTextView in the layout; a plain TextView with this id fails
   * bind's cast.
   */
  @NonNull
  public final WrapWidthTextView textTitle;

  @NonNull
  public final LinearLayout textWrapper;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null
   * check.
   */
  private EventItemBinding(@NonNull ConstraintLayout rootView, @NonNull View colorBar,
      @NonNull View divider, @NonNull ImageView imageAvatar, @NonNull ImageView imageForward,
      @NonNull ImageView imageItem, @NonNull FrameLayout imageWrapper,
      @NonNull TextView textDescription, @NonNull TextView textLocation,
      @NonNull TextView textSubtitle, @NonNull WrapWidthTextView textTitle,
      @NonNull LinearLayout textWrapper) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.divider = divider;
    this.imageAvatar = imageAvatar;
    this.imageForward = imageForward;
    this.imageItem = imageItem;
    this.imageWrapper = imageWrapper;
    this.textDescription = textDescription;
    this.textLocation = textLocation;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textWrapper = textWrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order below and stop at the first absent id. For a row missing both
   * text_location and text_title, the exception names text_location because it is checked first.
   */
  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id still holding the failed lookup, and the code after the
    // block turns that id into the message.
    missingId: {
      id = R.id.color_bar;
      View colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_forward;
      ImageView imageForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageForward == null) {
        break missingId;
      }

      id = R.id.image_item;
      ImageView imageItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      FrameLayout imageWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      WrapWidthTextView textTitle = (WrapWidthTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_wrapper;
      LinearLayout textWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textWrapper == null) {
        break missingId;
      }

      // The root is never looked up itself; this cast is its only check.
      return new EventItemBinding((ConstraintLayout) rootView, colorBar, divider, imageAvatar,
          imageForward, imageItem, imageWrapper, textDescription, textLocation, textSubtitle,
          textTitle, textWrapper);
    }
    // getResourceName turns the integer id back into its full resource name, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
