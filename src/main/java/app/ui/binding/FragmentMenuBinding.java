/*
 * Inflates or wraps a screen layout and resolves each required child view into a typed, public
 * final field, so callers reach views without their own lookups and casts. Creation always goes
 * through bind, either directly on an existing view or via inflate, which inflates and then calls
 * bind. Bind looks up every id in a fixed order and stops at the first one not found, reporting it
 * by resource name. One child is an included layout: it is wrapped in its own
 * ScheduleOverlayBinding, and its inner views are reached through that object. Once built, the
 * object only hands out the stored references and holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Holds a typed reference to each required view of the layout. The constructor is private and bind
 * checks every view before calling it, so any instance a caller receives has all fields set.
 */
public final class FragmentMenuBinding {
  /**
   * Kept private and exposed through getRoot. It is typed FrameLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton clearSearch;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final FrameLayout eventIconContainer;

  @NonNull
  public final EditText globalSearch;

  /**
   * Only the container view is held here; any fragment hosted inside it is not reached through
   * this binding.
   */
  @NonNull
  public final FragmentContainerView globalSearchFragment;

  /**
   * A nested binding, not a View: the included layout's own children are resolved by
   * ScheduleOverlayBinding.bind and read through this object.
   */
  @NonNull
  public final ScheduleOverlayBinding overlayLayout;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final FrameLayout profileIconContainer;

  @NonNull
  public final TextView searchCancelButton;

  @NonNull
  public final FrameLayout searchTopContainer;

  /**
   * The androidx.appcompat Toolbar, not the platform class; the cast in bind needs the view with
   * this id to be an instance of this class, or it throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The toolbar entries come in ImageView, FrameLayout and TextView groups, and every member of
   * each group is looked up separately, so each must exist in the layout for bind to succeed.
   */
  @NonNull
  public final ImageView toolbarChatsBtn;

  @NonNull
  public final FrameLayout toolbarChatsFl;

  @NonNull
  public final TextView toolbarChatsTv;

  @NonNull
  public final ImageView toolbarHomeBtn;

  @NonNull
  public final FrameLayout toolbarHomeFl;

  @NonNull
  public final TextView toolbarHomeTv;

  @NonNull
  public final ImageView toolbarMeetingsBtn;

  @NonNull
  public final FrameLayout toolbarMeetingsFl;

  @NonNull
  public final TextView toolbarMeetingsTv;

  @NonNull
  public final FrameLayout toolbarMoreFl;

  @NonNull
  public final ImageView toolbarMoreIv;

  @NonNull
  public final TextView toolbarMoreTv;

  @NonNull
  public final ImageView toolbarNotificationsBtn;

  @NonNull
  public final FrameLayout toolbarNotificationsFl;

  @NonNull
  public final TextView toolbarNotificationsTv;

  @NonNull
  public final ImageView toolbarUnreadChatsIndicator;

  @NonNull
  public final ImageView toolbarUnreadMeetingsIndicator;

  @NonNull
  public final ImageView toolbarUnreadNotificationsIndicator;

  @NonNull
  public final RelativeLayout topToolbar;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only assigns; bind performs all checks. Many parameters share a type (ImageView, FrameLayout,
   * TextView), so swapping two of them in the call from bind would still compile but attach each
   * field to the wrong view. Keep the argument order there matched to this parameter list.
   */
  private FragmentMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageButton clearSearch,
      @NonNull ImageView eventIcon, @NonNull FrameLayout eventIconContainer,
      @NonNull EditText globalSearch, @NonNull FragmentContainerView globalSearchFragment,
      @NonNull ScheduleOverlayBinding overlayLayout, @NonNull ImageView profileIcon,
      @NonNull FrameLayout profileIconContainer, @NonNull TextView searchCancelButton,
      @NonNull FrameLayout searchTopContainer, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarChatsBtn, @NonNull FrameLayout toolbarChatsFl,
      @NonNull TextView toolbarChatsTv, @NonNull ImageView toolbarHomeBtn,
      @NonNull FrameLayout toolbarHomeFl, @NonNull TextView toolbarHomeTv,
      @NonNull ImageView toolbarMeetingsBtn, @NonNull FrameLayout toolbarMeetingsFl,
      @NonNull TextView toolbarMeetingsTv, @NonNull FrameLayout toolbarMoreFl,
      @NonNull ImageView toolbarMoreIv, @NonNull TextView toolbarMoreTv,
      @NonNull ImageView toolbarNotificationsBtn, @NonNull FrameLayout toolbarNotificationsFl,
      @NonNull TextView toolbarNotificationsTv,
      @NonNull ImageView toolbarUnreadChatsIndicator,
      @NonNull ImageView toolbarUnreadMeetingsIndicator,
      @NonNull ImageView toolbarUnreadNotificationsIndicator, @NonNull RelativeLayout topToolbar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.clearSearch = clearSearch;
    this.eventIcon = eventIcon;
    this.eventIconContainer = eventIconContainer;
    this.globalSearch = globalSearch;
    this.globalSearchFragment = globalSearchFragment;
    this.overlayLayout = overlayLayout;
    this.profileIcon = profileIcon;
    this.profileIconContainer = profileIconContainer;
    this.searchCancelButton = searchCancelButton;
    this.searchTopContainer = searchTopContainer;
    this.toolbar = toolbar;
    this.toolbarChatsBtn = toolbarChatsBtn;
    this.toolbarChatsFl = toolbarChatsFl;
    this.toolbarChatsTv = toolbarChatsTv;
    this.toolbarHomeBtn = toolbarHomeBtn;
    this.toolbarHomeFl = toolbarHomeFl;
    this.toolbarHomeTv = toolbarHomeTv;
    this.toolbarMeetingsBtn = toolbarMeetingsBtn;
    this.toolbarMeetingsFl = toolbarMeetingsFl;
    this.toolbarMeetingsTv = toolbarMeetingsTv;
    this.toolbarMoreFl = toolbarMoreFl;
    this.toolbarMoreIv = toolbarMoreIv;
    this.toolbarMoreTv = toolbarMoreTv;
    this.toolbarNotificationsBtn = toolbarNotificationsBtn;
    this.toolbarNotificationsFl = toolbarNotificationsFl;
    this.toolbarNotificationsTv = toolbarNotificationsTv;
    this.toolbarUnreadChatsIndicator = toolbarUnreadChatsIndicator;
    this.toolbarUnreadMeetingsIndicator = toolbarUnreadMeetingsIndicator;
    this.toolbarUnreadNotificationsIndicator = toolbarUnreadNotificationsIndicator;
    this.topToolbar = topToolbar;
    this.viewpager = viewpager;
  }

  /**
   * Returns the root passed to bind, or the freshly inflated root when created through inflate.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the view. With false, a null parent is accepted and the view stays detached.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters and inflate returns
    // the layout's own root. That root, not the parent, must be what bind receives.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException from bind if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Tries the ids in a fixed order, which here is the alphabetical order of the field names, and
   * gives up at the first miss. Example: if both searchCancelButton and toolbarHomeTv are absent,
   * only searchCancelButton is reported, because its lookup runs first.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A successful path returns from inside this labeled block, so the code after the block runs
    // only when a break signals a missing view. At that point id still holds the failed lookup's
    // id.
    missingId: {
      id = R.id.clearSearch;
      ImageButton clearSearch = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.eventIcon;
      ImageView eventIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.eventIconContainer;
      FrameLayout eventIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventIconContainer == null) {
        break missingId;
      }

      id = R.id.globalSearch;
      EditText globalSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (globalSearch == null) {
        break missingId;
      }

      id = R.id.globalSearchFragment;
      FragmentContainerView globalSearchFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (globalSearchFragment == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      // Looked up as a plain View because the nested binding does its own casting. Any exception
      // thrown by ScheduleOverlayBinding.bind passes straight out of this method, before the later
      // ids are tried.
      View overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }
      ScheduleOverlayBinding binding_overlayLayout = ScheduleOverlayBinding.bind(overlayLayout);

      id = R.id.profileIcon;
      ImageView profileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profileIconContainer;
      FrameLayout profileIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileIconContainer == null) {
        break missingId;
      }

      id = R.id.searchCancelButton;
      TextView searchCancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchCancelButton == null) {
        break missingId;
      }

      id = R.id.searchTopContainer;
      FrameLayout searchTopContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchTopContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarChatsBtn;
      ImageView toolbarChatsBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarChatsBtn == null) {
        break missingId;
      }

      id = R.id.toolbarChatsFl;
      FrameLayout toolbarChatsFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarChatsFl == null) {
        break missingId;
      }

      id = R.id.toolbarChatsTv;
      TextView toolbarChatsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarChatsTv == null) {
        break missingId;
      }

      id = R.id.toolbarHomeBtn;
      ImageView toolbarHomeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeBtn == null) {
        break missingId;
      }

      id = R.id.toolbarHomeFl;
      FrameLayout toolbarHomeFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeFl == null) {
        break missingId;
      }

      id = R.id.toolbarHomeTv;
      TextView toolbarHomeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeTv == null) {
        break missingId;
      }

      id = R.id.toolbarMeetingsBtn;
      ImageView toolbarMeetingsBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarMeetingsBtn == null) {
        break missingId;
      }

      id = R.id.toolbarMeetingsFl;
      FrameLayout toolbarMeetingsFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarMeetingsFl == null) {
        break missingId;
      }

      id = R.id.toolbarMeetingsTv;
      TextView toolbarMeetingsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarMeetingsTv == null) {
        break missingId;
      }

      id = R.id.toolbarMoreFl;
      FrameLayout toolbarMoreFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreFl == null) {
        break missingId;
      }

      id = R.id.toolbarMoreIv;
      ImageView toolbarMoreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreIv == null) {
        break missingId;
      }

      id = R.id.toolbarMoreTv;
      TextView toolbarMoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreTv == null) {
        break missingId;
      }

      id = R.id.toolbarNotificationsBtn;
      ImageView toolbarNotificationsBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotificationsBtn == null) {
        break missingId;
      }

      id = R.id.toolbarNotificationsFl;
      FrameLayout toolbarNotificationsFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotificationsFl == null) {
        break missingId;
      }

      id = R.id.toolbarNotificationsTv;
      TextView toolbarNotificationsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotificationsTv == null) {
        break missingId;
      }

      id = R.id.toolbarUnreadChatsIndicator;
      ImageView toolbarUnreadChatsIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarUnreadChatsIndicator == null) {
        break missingId;
      }

      id = R.id.toolbarUnreadMeetingsIndicator;
      ImageView toolbarUnreadMeetingsIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarUnreadMeetingsIndicator == null) {
        break missingId;
      }

      id = R.id.toolbarUnreadNotificationsIndicator;
      ImageView toolbarUnreadNotificationsIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarUnreadNotificationsIndicator == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      RelativeLayout topToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after every lookup has succeeded. A root of
      // another type therefore fails with ClassCastException, not with the missing-view message.
      return new FragmentMenuBinding((FrameLayout) rootView, clearSearch, eventIcon,
          eventIconContainer, globalSearch, globalSearchFragment, binding_overlayLayout, profileIcon,
          profileIconContainer, searchCancelButton, searchTopContainer, toolbar, toolbarChatsBtn,
          toolbarChatsFl, toolbarChatsTv, toolbarHomeBtn, toolbarHomeFl, toolbarHomeTv,
          toolbarMeetingsBtn, toolbarMeetingsFl, toolbarMeetingsTv, toolbarMoreFl, toolbarMoreIv,
          toolbarMoreTv, toolbarNotificationsBtn, toolbarNotificationsFl, toolbarNotificationsTv,
          toolbarUnreadChatsIndicator, toolbarUnreadMeetingsIndicator,
          toolbarUnreadNotificationsIndicator, topToolbar, viewpager);
    }
    // getResourceName returns the full resource name, for example a name of the form
    // package:id/searchCancelButton, so the message identifies the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
