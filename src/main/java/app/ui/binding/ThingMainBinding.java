/*
 * Binds a main screen whose ConstraintLayout root holds an app bar, a collapsing toolbar, a tab
 * layout and a ViewPager2. It also holds the action and skip/interested button areas with their
 * progress bar and separators, plus three included sub-layouts. For each included sub-layout, bind
 * finds its root view by id and passes it to that sub-layout's own binding class, storing the
 * nested binding instead of the view. Lookups run in declaration order, and each nested bind call
 * runs before the next lookup. The first missing id ends the block and is reported in the
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import events.grip.ngashow.R;

public final class ThingMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionButtonsContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnConnectionStatus;

  @NonNull
  public final Button btnInterested;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final View buttonsTopSeparator;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the nested binding built from the view with id R.id.fullImageOverlay, not that view
   * itself. The views inside it are reached through this binding.
   */
  @NonNull
  public final ImageFullscreenBinding fullImageOverlay;

  @NonNull
  public final LinearLayout skipInterestedContainer;

  @NonNull
  public final ProgressBar skipInterestedProgress;

  @NonNull
  public final View skipInterestedSeparator;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Like fullImageOverlay, this and toolbarContainer hold nested bindings built from included
   * roots, not raw views.
   */
  @NonNull
  public final ThingMainViewBinding thingMainViewContainer;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private ThingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionButtonsContainer, @NonNull AppBarLayout appBar,
      @NonNull Button btnConnectionStatus, @NonNull Button btnInterested, @NonNull Button btnSkip,
      @NonNull View buttonsTopSeparator, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageFullscreenBinding fullImageOverlay,
      @NonNull LinearLayout skipInterestedContainer, @NonNull ProgressBar skipInterestedProgress,
      @NonNull View skipInterestedSeparator, @NonNull TabLayout tabLayout,
      @NonNull ThingMainViewBinding thingMainViewContainer, @NonNull ToolbarBinding toolbarContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.appBar = appBar;
    this.btnConnectionStatus = btnConnectionStatus;
    this.btnInterested = btnInterested;
    this.btnSkip = btnSkip;
    this.buttonsTopSeparator = buttonsTopSeparator;
    this.collapsingToolbar = collapsingToolbar;
    this.fullImageOverlay = fullImageOverlay;
    this.skipInterestedContainer = skipInterestedContainer;
    this.skipInterestedProgress = skipInterestedProgress;
    this.skipInterestedSeparator = skipInterestedSeparator;
    this.tabLayout = tabLayout;
    this.thingMainViewContainer = thingMainViewContainer;
    this.toolbarContainer = toolbarContainer;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.thing_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThingMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves it at the missing view. If R.id.tabLayout is
    // absent, ten lookups and the first nested bind have already run, and the message names
    // tabLayout.
    int id;
    missingId: {
      id = R.id.actionButtonsContainer;
      ConstraintLayout actionButtonsContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnConnectionStatus;
      Button btnConnectionStatus = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConnectionStatus == null) {
        break missingId;
      }

      id = R.id.btnInterested;
      Button btnInterested = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnInterested == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.buttonsTopSeparator;
      View buttonsTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonsTopSeparator == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fullImageOverlay;
      // The overlay view is kept as a plain View with no cast, because it is only handed to the
      // nested binding's bind.
      View fullImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fullImageOverlay == null) {
        break missingId;
      }
      // The nested bind runs right away. Any exception it throws leaves this method before
      // skipInterestedContainer and the later ids are checked, and that exception is not turned
      // into this method's missing-id message.
      ImageFullscreenBinding fullImageOverlayBinding = ImageFullscreenBinding.bind(fullImageOverlay);

      id = R.id.skipInterestedContainer;
      LinearLayout skipInterestedContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (skipInterestedContainer == null) {
        break missingId;
      }

      id = R.id.skipInterestedProgress;
      ProgressBar skipInterestedProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (skipInterestedProgress == null) {
        break missingId;
      }

      id = R.id.skipInterestedSeparator;
      View skipInterestedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (skipInterestedSeparator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.thingMainViewContainer;
      View thingMainViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (thingMainViewContainer == null) {
        break missingId;
      }
      // As with the overlay, a failure inside this nested bind propagates directly and stops the
      // toolbar and view pager lookups.
      ThingMainViewBinding thingMainViewContainerBinding = ThingMainViewBinding.bind(thingMainViewContainer);

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar root is wrapped the same way. Only the nested binding, not the found view,
      // reaches the constructor.
      ToolbarBinding toolbarContainerBinding = ToolbarBinding.bind(toolbarContainer);

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The three nested bindings are passed in place of their root views, matching the
      // constructor's parameter types.
      return new ThingMainBinding((ConstraintLayout) rootView, actionButtonsContainer, appBar,
          btnConnectionStatus, btnInterested, btnSkip, buttonsTopSeparator, collapsingToolbar,
          fullImageOverlayBinding, skipInterestedContainer, skipInterestedProgress,
          skipInterestedSeparator, tabLayout, thingMainViewContainerBinding, toolbarContainerBinding,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so the message always names the first id whose view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
