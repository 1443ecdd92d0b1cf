/*
 * Binds the ten named child views of the item_global_search layout, rooted at a FrameLayout, to
 * public fields so callers can fill the item without repeated lookups. inflate creates the tree
 * detached, optionally adds it to the parent, and passes it to bind. bind checks each id in a
 * fixed order and either returns a fully populated binding or throws for the first id it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class GlobalSearchItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout connectionContainer;

  @NonNull
  public final ImageView connectionIcon;

  @NonNull
  public final TextView defaultMeetingLocation;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout locationContainer;

  /**
   * Typed as plain View, so any view class works at this id; the same holds for separator.
   */
  @NonNull
  public final View locationDot;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final View separator;

  /**
   * Private: instances come only from bind, which has already checked that no argument is null.
   */
  private GlobalSearchItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout connectionContainer, @NonNull ImageView connectionIcon,
      @NonNull TextView defaultMeetingLocation, @NonNull TextView headline, @NonNull TextView location,
      @NonNull LinearLayout locationContainer, @NonNull View locationDot, @NonNull TextView name,
      @NonNull ImageView photo, @NonNull View separator) {
    this.rootView = rootView;
    this.connectionContainer = connectionContainer;
    this.connectionIcon = connectionIcon;
    this.defaultMeetingLocation = defaultMeetingLocation;
    this.headline = headline;
    this.location = location;
    this.locationContainer = locationContainer;
    this.locationDot = locationDot;
    this.name = name;
    this.photo = photo;
    this.separator = separator;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root the parent's
    // layout parameters without adding it. addView below does the adding only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order; if both location and photo were absent, only location would be
    // reported, since the break happens on the first null.
    missingId: {
      id = R.id.connectionContainer;
      // Each cast assumes the layout declares that view class at this id; a different class fails
      // with ClassCastException rather than the missing-view exception.
      FrameLayout connectionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectionContainer == null) {
        break missingId;
      }

      id = R.id.connectionIcon;
      ImageView connectionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectionIcon == null) {
        break missingId;
      }

      id = R.id.defaultMeetingLocation;
      TextView defaultMeetingLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultMeetingLocation == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationDot;
      View locationDot = ViewBindings.findChildViewById(rootView, id);
      if (locationDot == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new GlobalSearchItemBinding((FrameLayout) rootView, connectionContainer,
          connectionIcon, defaultMeetingLocation, headline, location, locationContainer,
          locationDot, name, photo, separator);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
