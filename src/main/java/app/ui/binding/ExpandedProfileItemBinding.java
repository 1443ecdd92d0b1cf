/*
 * Wraps an inflated expanded-profile list item so callers reach its seven child views through
 * typed final fields instead of repeated lookups. An instance comes from inflate, which inflates
 * the layout and passes the root to bind, or from bind directly for a view that is already
 * inflated. bind finds every child before the private constructor runs, so each field is non-null
 * once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ExpandedProfileItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView featuredBadge;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView userHeadline;

  @NonNull
  public final TextView userMeetingLocation;

  @NonNull
  public final TextView userName;

  /**
   * Private, so an instance is built only through bind after all seven views were found.
   */
  private ExpandedProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView featuredBadge, @NonNull ImageView profileIcon,
      @NonNull View separator, @NonNull TextView userHeadline,
      @NonNull TextView userMeetingLocation, @NonNull TextView userName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.featuredBadge = featuredBadge;
    this.profileIcon = profileIcon;
    this.separator = separator;
    this.userHeadline = userHeadline;
    this.userMeetingLocation = userMeetingLocation;
    this.userName = userName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view; the add is done explicitly below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_list_expanded_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedProfileItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id just tried.
    // For example, if arrowIcon and featuredBadge are found but profileIcon is not, id equals
    // R.id.profileIcon, and the ids after it are never checked.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.featuredBadge;
      TextView featuredBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featuredBadge == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.userHeadline;
      TextView userHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadline == null) {
        break missingId;
      }

      id = R.id.userMeetingLocation;
      TextView userMeetingLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userMeetingLocation == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ExpandedProfileItemBinding((ConstraintLayout) rootView, arrowIcon, featuredBadge,
          profileIcon, separator, userHeadline, userMeetingLocation, userName);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
