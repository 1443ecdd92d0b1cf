/*
 * Gives typed access to the 33 required views of the fragment_event_filter layout, whose root is a
 * RelativeLayout. Callers get an instance in one of two ways: inflate creates the layout and
 * delegates to bind, or bind is called on a root that is already inflated. bind looks up each ID
 * below the root in a fixed order and hands the results to the private constructor. As a result
 * every public field is assigned exactly once and is non-null on any instance that exists. When a
 * view is missing, construction ends with an exception that names the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Instances come only from bind, because the constructor is private. An instance holds nothing
 * beyond the view references taken at bind time.
 */
public final class EventFilterBinding {
  /**
   * The root stays private, so callers reach it only through getRoot, which returns it already
   * typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final TextView clearFiltersButton;

  public final ImageView dateArrow;

  public final View dateSeparator;

  /**
   * This is the date filter group: a header, a name text, a selection text and a values container,
   * alongside dateArrow and dateSeparator above. The location, tag and track groups below repeat
   * the same six-view shape with their own IDs.
   */
  public final ConstraintLayout filterDateHeader;

  public final TextView filterDateName;

  public final TextView filterDateSelectionText;

  public final LinearLayout filterDateValuesContainer;

  /**
   * The location group has the same four-view shape as the date group. Its arrow and separator sit
   * further down as locationArrow and locationSeparator, because all fields follow the
   * alphabetical order of their names.
   */
  public final ConstraintLayout filterLocationHeader;

  public final TextView filterLocationName;

  public final TextView filterLocationSelectionText;

  public final LinearLayout filterLocationValuesContainer;

  public final ConstraintLayout filterTagHeader;

  public final TextView filterTagName;

  public final TextView filterTagSelectionText;

  public final LinearLayout filterTagValuesContainer;

  public final ConstraintLayout filterTrackHeader;

  public final TextView filterTrackName;

  public final TextView filterTrackSelectionText;

  public final LinearLayout filterTrackValuesContainer;

  public final LinearLayout filtersContainer;

  /**
   * Guidelines carry no content, but their IDs are in the required set. Removing either one from
   * the layout makes bind throw instead of returning a binding.
   */
  public final Guideline guideline1;

  public final Guideline guideline2;

  public final ImageView locationArrow;

  public final View locationSeparator;

  public final ScrollView scrollView;

  public final Button showResultsButton;

  public final ImageView tagArrow;

  public final View tagSeparator;

  public final Toolbar toolbar;

  public final ImageView toolbarBackButton;

  public final TextView toolbarTitle;

  public final ImageView trackArrow;

  public final View trackSeparator;

  /**
   * Arguments are positional, and ten of them are TextView. Swapping two TextView arguments in the
   * call in bind still compiles but silently binds the wrong views, so this parameter list and
   * that call must stay aligned.
   */
  private EventFilterBinding(RelativeLayout rootView, TextView clearFiltersButton,
      ImageView dateArrow, View dateSeparator, ConstraintLayout filterDateHeader,
      TextView filterDateName, TextView filterDateSelectionText,
      LinearLayout filterDateValuesContainer, ConstraintLayout filterLocationHeader,
      TextView filterLocationName, TextView filterLocationSelectionText,
      LinearLayout filterLocationValuesContainer, ConstraintLayout filterTagHeader,
      TextView filterTagName, TextView filterTagSelectionText, LinearLayout filterTagValuesContainer,
      ConstraintLayout filterTrackHeader, TextView filterTrackName, TextView filterTrackSelectionText,
      LinearLayout filterTrackValuesContainer, LinearLayout filtersContainer, Guideline guideline1,
      Guideline guideline2, ImageView locationArrow, View locationSeparator, ScrollView scrollView,
      Button showResultsButton, ImageView tagArrow, View tagSeparator, Toolbar toolbar,
      ImageView toolbarBackButton, TextView toolbarTitle, ImageView trackArrow, View trackSeparator) {
    this.rootView = rootView;
    this.clearFiltersButton = clearFiltersButton;
    this.dateArrow = dateArrow;
    this.dateSeparator = dateSeparator;
    this.filterDateHeader = filterDateHeader;
    this.filterDateName = filterDateName;
    this.filterDateSelectionText = filterDateSelectionText;
    this.filterDateValuesContainer = filterDateValuesContainer;
    this.filterLocationHeader = filterLocationHeader;
    this.filterLocationName = filterLocationName;
    this.filterLocationSelectionText = filterLocationSelectionText;
    this.filterLocationValuesContainer = filterLocationValuesContainer;
    this.filterTagHeader = filterTagHeader;
    this.filterTagName = filterTagName;
    this.filterTagSelectionText = filterTagSelectionText;
    this.filterTagValuesContainer = filterTagValuesContainer;
    this.filterTrackHeader = filterTrackHeader;
    this.filterTrackName = filterTrackName;
    this.filterTrackSelectionText = filterTrackSelectionText;
    this.filterTrackValuesContainer = filterTrackValuesContainer;
    this.filtersContainer = filtersContainer;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.locationArrow = locationArrow;
    this.locationSeparator = locationSeparator;
    this.scrollView = scrollView;
    this.showResultsButton = showResultsButton;
    this.tagArrow = tagArrow;
    this.tagSeparator = tagSeparator;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarTitle = toolbarTitle;
    this.trackArrow = trackArrow;
    this.trackSeparator = trackSeparator;
  }

  /**
   * Returns the exact view passed to bind, cast to RelativeLayout there, so repeated calls return
   * the same object.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  public static EventFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to true, LayoutInflater would return parent itself and bind would
    // search the wrong root. Passing false makes the returned view the layout's own top view,
    // while parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_event_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. A missing view therefore throws with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a RelativeLayout. That cast happens only in the final
   * constructor call, so a missing child is reported before a wrong root type, which surfaces as
   * ClassCastException.
   */
  public static EventFilterBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // break missingId jumps past the return at the end of the block. The statements after the
    // block are reached only through one of these breaks.
    missingId: {
      id = R.id.clearFiltersButton;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // of another type under this ID throws ClassCastException here rather than reaching the
      // missing-view error.
      TextView clearFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      // Lookups run in the same alphabetical order as the fields. If several views are absent,
      // only the first in this order is reported; for example, with both dateArrow and toolbar
      // missing, the message names dateArrow.
      id = R.id.dateArrow;
      ImageView dateArrow = ViewBindings.findChildViewById(rootView, id);
      if (dateArrow == null) {
        break missingId;
      }

      id = R.id.dateSeparator;
      View dateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateSeparator == null) {
        break missingId;
      }

      id = R.id.filterDateHeader;
      ConstraintLayout filterDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterDateHeader == null) {
        break missingId;
      }

      id = R.id.filterDateName;
      TextView filterDateName = ViewBindings.findChildViewById(rootView, id);
      if (filterDateName == null) {
        break missingId;
      }

      id = R.id.filterDateSelectionText;
      TextView filterDateSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (filterDateSelectionText == null) {
        break missingId;
      }

      id = R.id.filterDateValuesContainer;
      LinearLayout filterDateValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterDateValuesContainer == null) {
        break missingId;
      }

      id = R.id.filterLocationHeader;
      ConstraintLayout filterLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationHeader == null) {
        break missingId;
      }

      id = R.id.filterLocationName;
      TextView filterLocationName = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationName == null) {
        break missingId;
      }

      id = R.id.filterLocationSelectionText;
      TextView filterLocationSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationSelectionText == null) {
        break missingId;
      }

      id = R.id.filterLocationValuesContainer;
      LinearLayout filterLocationValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationValuesContainer == null) {
        break missingId;
      }

      id = R.id.filterTagHeader;
      ConstraintLayout filterTagHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterTagHeader == null) {
        break missingId;
      }

      id = R.id.filterTagName;
      TextView filterTagName = ViewBindings.findChildViewById(rootView, id);
      if (filterTagName == null) {
        break missingId;
      }

      id = R.id.filterTagSelectionText;
      TextView filterTagSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (filterTagSelectionText == null) {
        break missingId;
      }

      id = R.id.filterTagValuesContainer;
      LinearLayout filterTagValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterTagValuesContainer == null) {
        break missingId;
      }

      id = R.id.filterTrackHeader;
      ConstraintLayout filterTrackHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterTrackHeader == null) {
        break missingId;
      }

      id = R.id.filterTrackName;
      TextView filterTrackName = ViewBindings.findChildViewById(rootView, id);
      if (filterTrackName == null) {
        break missingId;
      }

      id = R.id.filterTrackSelectionText;
      TextView filterTrackSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (filterTrackSelectionText == null) {
        break missingId;
      }

      id = R.id.filterTrackValuesContainer;
      LinearLayout filterTrackValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterTrackValuesContainer == null) {
        break missingId;
      }

      // The search covers every descendant of the root, so nesting the group containers inside
      // filtersContainer or scrollView does not affect any lookup.
      id = R.id.filtersContainer;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.locationArrow;
      ImageView locationArrow = ViewBindings.findChildViewById(rootView, id);
      if (locationArrow == null) {
        break missingId;
      }

      id = R.id.locationSeparator;
      View locationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (locationSeparator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showResultsButton;
      Button showResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (showResultsButton == null) {
        break missingId;
      }

      id = R.id.tagArrow;
      ImageView tagArrow = ViewBindings.findChildViewById(rootView, id);
      if (tagArrow == null) {
        break missingId;
      }

      id = R.id.tagSeparator;
      View tagSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tagSeparator == null) {
        break missingId;
      }

      // The variable is the AppCompat Toolbar, so a platform Toolbar declared under this ID fails
      // the assignment cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackButton;
      ImageView toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.trackArrow;
      ImageView trackArrow = ViewBindings.findChildViewById(rootView, id);
      if (trackArrow == null) {
        break missingId;
      }

      id = R.id.trackSeparator;
      View trackSeparator = ViewBindings.findChildViewById(rootView, id);
      if (trackSeparator == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The RelativeLayout cast of the
      // root runs only after all 33 lookups have passed.
      return new EventFilterBinding((RelativeLayout) rootView, clearFiltersButton, dateArrow,
          dateSeparator, filterDateHeader, filterDateName, filterDateSelectionText,
          filterDateValuesContainer, filterLocationHeader, filterLocationName,
          filterLocationSelectionText, filterLocationValuesContainer, filterTagHeader, filterTagName,
          filterTagSelectionText, filterTagValuesContainer, filterTrackHeader, filterTrackName,
          filterTrackSelectionText, filterTrackValuesContainer, filtersContainer, guideline1,
          guideline2, locationArrow, locationSeparator, scrollView, showResultsButton, tagArrow,
          tagSeparator, toolbar, toolbarBackButton, toolbarTitle, trackArrow, trackSeparator);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, a missing
    // dateSeparator yields "Missing required view with ID: <package>:id/dateSeparator".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; every failure leaves either through this throw or through a cast
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
