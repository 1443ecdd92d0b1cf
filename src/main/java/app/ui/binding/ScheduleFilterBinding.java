/*
 * Gives typed access to the schedule filter screen layout, whose top element is a RelativeLayout.
 * The views include the toolbar, the date and status filter headers with their value containers,
 * separators, guidelines and the clear and show-results controls. inflate builds the tree and
 * passes it to bind. bind resolves each child by id in a fixed order, then either builds the
 * holder through the private constructor or throws an exception naming the first id it could not
 * find. The fields are final and set once, so the holder always points at the views found at bind
 * time.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ScheduleFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView despite its name, so the layout must declare a TextView or a subclass of it
   * under this id for the lookup to succeed.
   */
  @NonNull
  public final TextView clearFiltersButton;

  @NonNull
  public final View dateSeparator;

  @NonNull
  public final ImageView filterDateArrowIcon;

  @NonNull
  public final ConstraintLayout filterDateHeader;

  @NonNull
  public final TextView filterDateSelectionText;

  @NonNull
  public final TextView filterNameDate;

  @NonNull
  public final TextView filterNameStatus;

  @NonNull
  public final ImageView filterStatusArrowIcon;

  @NonNull
  public final ConstraintLayout filterStatusHeader;

  @NonNull
  public final TextView filterStatusSelectionText;

  @NonNull
  public final LinearLayout filterValuesDateContainer;

  @NonNull
  public final LinearLayout filterValuesStatusContainer;

  @NonNull
  public final LinearLayout filtersContainer;

  /**
   * Guidelines are bound like any other view, so removing one from the layout makes bind throw
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button showResultsButton;

  @NonNull
  public final View statusSeparator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Arguments are matched by position, and many share a type (TextView, LinearLayout,
   * ConstraintLayout, ImageView). Any reordering must be made here and at the call in bind
   * together; a swap compiles but wires the wrong views.
   */
  private ScheduleFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clearFiltersButton, @NonNull View dateSeparator,
      @NonNull ImageView filterDateArrowIcon, @NonNull ConstraintLayout filterDateHeader,
      @NonNull TextView filterDateSelectionText, @NonNull TextView filterNameDate,
      @NonNull TextView filterNameStatus, @NonNull ImageView filterStatusArrowIcon,
      @NonNull ConstraintLayout filterStatusHeader, @NonNull TextView filterStatusSelectionText,
      @NonNull LinearLayout filterValuesDateContainer,
      @NonNull LinearLayout filterValuesStatusContainer, @NonNull LinearLayout filtersContainer,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ScrollView scrollView,
      @NonNull Button showResultsButton, @NonNull View statusSeparator, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.clearFiltersButton = clearFiltersButton;
    this.dateSeparator = dateSeparator;
    this.filterDateArrowIcon = filterDateArrowIcon;
    this.filterDateHeader = filterDateHeader;
    this.filterDateSelectionText = filterDateSelectionText;
    this.filterNameDate = filterNameDate;
    this.filterNameStatus = filterNameStatus;
    this.filterStatusArrowIcon = filterStatusArrowIcon;
    this.filterStatusHeader = filterStatusHeader;
    this.filterStatusSelectionText = filterStatusSelectionText;
    this.filterValuesDateContainer = filterValuesDateContainer;
    this.filterValuesStatusContainer = filterValuesStatusContainer;
    this.filtersContainer = filtersContainer;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.scrollView = scrollView;
    this.showResultsButton = showResultsButton;
    this.statusSeparator = statusSeparator;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent is used only to build the root's layout params. The root is added to
    // parent, if at all, in the branch below.
    View root = inflater.inflate(R.layout.fragment_schedule_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ScheduleFilterBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    // A break leaves the block with id set to the failed lookup; the only normal way out of the
    // block is the return.
    missingId: {
      // The first absent id in this order is the one reported. With both clearFiltersButton and
      // toolbarTitle missing, the message names clearFiltersButton.
      id = R.id.clearFiltersButton;
      TextView clearFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      id = R.id.dateSeparator;
      View dateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateSeparator == null) {
        break missingId;
      }

      id = R.id.filterDateArrowIcon;
      ImageView filterDateArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterDateArrowIcon == null) {
        break missingId;
      }

      // Each filter has a header, arrow icon, name, selection text and value container, bound one
      // by one rather than through the header.
      id = R.id.filterDateHeader;
      ConstraintLayout filterDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterDateHeader == null) {
        break missingId;
      }

      id = R.id.filterDateSelectionText;
      TextView filterDateSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (filterDateSelectionText == null) {
        break missingId;
      }

      id = R.id.filterNameDate;
      TextView filterNameDate = ViewBindings.findChildViewById(rootView, id);
      if (filterNameDate == null) {
        break missingId;
      }

      id = R.id.filterNameStatus;
      TextView filterNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (filterNameStatus == null) {
        break missingId;
      }

      id = R.id.filterStatusArrowIcon;
      ImageView filterStatusArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterStatusArrowIcon == null) {
        break missingId;
      }

      id = R.id.filterStatusHeader;
      ConstraintLayout filterStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterStatusHeader == null) {
        break missingId;
      }

      id = R.id.filterStatusSelectionText;
      TextView filterStatusSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (filterStatusSelectionText == null) {
        break missingId;
      }

      id = R.id.filterValuesDateContainer;
      LinearLayout filterValuesDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterValuesDateContainer == null) {
        break missingId;
      }

      id = R.id.filterValuesStatusContainer;
      LinearLayout filterValuesStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterValuesStatusContainer == null) {
        break missingId;
      }

      id = R.id.filtersContainer;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      // If a view under this id is not a Guideline, the assignment throws ClassCastException
      // rather than taking the break.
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

      // The lookup searches the whole tree under the root, so views nested inside scrollView or
      // filtersContainer are found directly by their own ids.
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

      id = R.id.statusSeparator;
      View statusSeparator = ViewBindings.findChildViewById(rootView, id);
      if (statusSeparator == null) {
        break missingId;
      }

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

      // The root is cast only after every lookup has succeeded, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ScheduleFilterBinding((RelativeLayout) rootView, clearFiltersButton, dateSeparator,
          filterDateArrowIcon, filterDateHeader, filterDateSelectionText, filterNameDate,
          filterNameStatus, filterStatusArrowIcon, filterStatusHeader, filterStatusSelectionText,
          filterValuesDateContainer, filterValuesStatusContainer, filtersContainer, guideline1,
          guideline2, scrollView, showResultsButton, statusSeparator, toolbar, toolbarBackButton,
          toolbarTitle);
    }
    // getResourceName gives the package:type/entry form of id, for example package:id/toolbar,
    // which the message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
