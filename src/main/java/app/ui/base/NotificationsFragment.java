/*
 * Shows the notifications feed in a swipe-to-refresh list, styles it from theme and translation
 * data, and turns taps into navigation. The constructor only prepares the lazy view model and
 * adapter. onCreateView inflates the binding, and onViewCreated sets the fonts, wires the recycler
 * and refresh gesture, then registers five LiveData observers that push translation, theme, list,
 * loading and error state into the views. Taps come from the adapter through NotificationClickRef
 * to handleNotificationClick, which marks the item read and picks a screen from the action string.
 * Every view method depends on the binding field, which exists only between onCreateView and
 * onDestroyView.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.intros.api.models.ChatItem;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.notifications.NotificationsViewModel;

import app.ui.binding.FragmentNotificationsListBinding;

import com.zenredor.database.entity.notification.NotificationEntity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.meeting.picker.MeetingDetailFragment;

import menu.MenuFragment;

import ui.home.BottomNavStyler;

import profile.ProfileEditFragment;

import profile.list.ListProfileFragment;

import app.session.SessionDetailsFragment;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

public final class NotificationsFragment extends HiltBaseFragment {
	public static final Companion companion = new Companion(null);
	/**
	 * Set in onCreateView and nulled in onDestroyView. Each view method throws an
	 * uninitialized-property exception if it runs outside that window.
	 */
	private FragmentNotificationsListBinding binding;
	/**
	 * The model is built on the first getViewModel() call, not in the constructor.
	 */
	private final Lazy viewModel;
	/**
	 * Created once per fragment and kept across view recreation. onDestroyView only detaches it
	 * from the recycler.
	 */
	private final Lazy adapter = LazyKt.lazy(new Function0() {
		@Override
		public final NotificationsAdapter invoke() {
			return new NotificationsAdapter(new NotificationClickRef(NotificationsFragment.this));
		}
	});

	public NotificationsFragment() {
		// A single lazily resolved owner backs the store, the extras and the factory of the view model.
		FragmentProvider fragmentProvider = new FragmentProvider(this);
		// LazyThreadSafetyMode.NONE adds no locking, so the owner should be resolved from one
		// thread.
		Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(fragmentProvider));
		this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NotificationsViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(null, owner), new FactoryProvider(this, owner));
	}

	/**
	 * These static bridges let the anonymous observers and NotificationClickRef reach private
	 * members. Each one just forwards to the matching instance method.
	 */
	public static final FragmentNotificationsListBinding getBinding(NotificationsFragment fragment) {
		return fragment.binding;
	}

	public static final void onNotificationClicked(NotificationsFragment fragment, NotificationEntity notification, int position) {
		fragment.handleNotificationClick(notification, position);
	}

	public static final FragmentNotificationsListBinding onThemeChanged(NotificationsFragment fragment, ThemeColors theme) {
		return fragment.applyTheme(theme);
	}

	public static final FragmentNotificationsListBinding onTranslationChanged(NotificationsFragment fragment, Translation translation) {
		return fragment.showEmptyDescription(translation);
	}

	public static final FragmentNotificationsListBinding onNotificationsChanged(NotificationsFragment fragment, List notifications) {
		return fragment.updateList(notifications);
	}

	public static final void onError(NotificationsFragment fragment, String message) {
		fragment.showToast(message);
	}

	private NotificationsAdapter getAdapter() {
		return (NotificationsAdapter) this.adapter.getValue();
	}

	private NotificationsViewModel getViewModel() {
		return (NotificationsViewModel) this.viewModel.getValue();
	}

	/**
	 * Returns true at the first notification created after the last read time. A null feed or an
	 * empty list gives false. Example: dateCreated 1700 becomes 1,700,000 ms, which counts as
	 * unread when the stored read time is lower.
	 */
	private final boolean hasUnreadNotifications() {
		List<NotificationEntity> list = (List) getViewModel().getNotificationsFeed().getValue();
		if (list != null) {
			for (NotificationEntity notification : list) {
				// Notification times are in seconds, the last read time in milliseconds.
				if (notification.getDateCreated() * 1000 > App.Companion.getInstance().getData().getLastNotificationsReadTime()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The entity is flagged read and the adapter is told its position before handleNotification runs. A
	 * null or unknown action does nothing beyond marking the item read.
	 */
	private final void handleNotificationClick(NotificationEntity notification, int position) {
		notification.setReadFlag(true);
		// Only the clicked row is redrawn, so it shows as read without the whole list rebinding.
		this.getAdapter().notifyItemChanged(position);
		this.getViewModel().handleNotification(notification);
		String action = notification.getAction();
		if (action != null) {
			switch (action) {
				case "view_my_profile":
					getMainActivity().addFragment(new ProfileEditFragment(), (Bundle) null, "NotificationsListFragment", "Right", "Right");
					break;
				case "view_chat":
					this.openChat(notification);
					break;
				case "view_meeting":
					this.openMeeting(notification);
					break;
				// Here the activity is null-checked before the URL opens. A null URL is passed on
				// as it stands.
				case "view_website": {
					MainFragmentActivity activity = this.getMainActivity();
					if (activity != null) {
						activity.openUrl(notification.getUrl(), "Notification", "Notification");
					}
					break;
				}
				// Opens the profile list preset to the interested_in_you type through
				// BUNDLE_INTERESTED_TYPE.
				case "view_interested_list": {
					MainFragmentActivity activity = this.getMainActivity();
					ListProfileFragment fragment = new ListProfileFragment();
					Bundle bundle = new Bundle();
					bundle.putString("BUNDLE_INTERESTED_TYPE", "interested_in_you");
					activity.addFragment((Fragment) fragment, bundle, "NotificationsListFragment", "Right", "Right");
					break;
				}
				case "view_session": {
					// Uses the static activity instance rather than getMainActivity(). A missing
					// session_id is stored as a null string.
					MainFragmentActivity activity = MainFragmentActivity.getInstance();
					SessionDetailsFragment fragment = new SessionDetailsFragment();
					Bundle bundle = new Bundle();
					bundle.putString("ARGS_SESSION_ID", notification.getParam("session_id"));
					activity.addFragment(fragment, bundle, MeetingDetailFragment.class.getName(), "Right", "Right");
					break;
				}
				// The tab switches only when getParentFragment() returns a MenuFragment. Otherwise the
				// click just marks the item read.
				case "view_schedule": {
					Fragment fragment = this.getParentFragment();
					MenuFragment menuFragment = fragment instanceof MenuFragment ? (MenuFragment) fragment : null;
					if (menuFragment != null) {
						menuFragment.selectTab(BottomNavStyler.BottomNavTab.SCHEDULE);
					}
					break;
				}
				case "view_profile": {
					// thing_id must be a decimal number, or Long.parseLong throws
					// NumberFormatException. A missing id opens nothing. Example: "42" opens
					// profile 42.
					String thingId = notification.getParam("thing_id");
					if (thingId != null) {
						MainFragmentActivity.showProfileSheet(Long.parseLong(thingId));
					}
					break;
				}
				default:
					break;
			}
		}

	}

	/**
	 * Each colour is parsed from a theme string. A null theme passes null to parseColorOrDefault
	 * for every colour, so that helper's defaults apply. The main background colours the root, the
	 * empty screen and the recycler, and the primary background tints the refresh spinner.
	 */
	private final FragmentNotificationsListBinding applyTheme(ThemeColors theme) {
		FragmentNotificationsListBinding viewBinding = this.binding;
		if (viewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			viewBinding = null;
		}

		viewBinding.getRoot().setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainBgColor() : null));
		viewBinding.emptyNotificationScreen.setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainBgColor() : null));
		viewBinding.recycler.setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainBgColor() : null));
		viewBinding.swipeToRefreshContainer.setColorSchemeColors(StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null));
		ViewUtils.setTextColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null), viewBinding.toolbarTitle, viewBinding.emptyNotificationScreenText);
		TextView emptyText = viewBinding.emptyNotificationScreenText;
		Intrinsics.checkNotNullExpressionValue(emptyText, "emptyNotificationScreenText");
		ViewExtensionsKt.tintCompoundDrawables(emptyText, StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null));
		// Row colours go only to a NotificationsAdapter attached to the recycler. With no adapter
		// set, this step is skipped.
		RecyclerView.Adapter currentAdapter = viewBinding.recycler.getAdapter();
		NotificationsAdapter notificationsAdapter = null;
		if (currentAdapter instanceof NotificationsAdapter) {
			notificationsAdapter = (NotificationsAdapter) currentAdapter;
		}

		if (notificationsAdapter != null) {
			notificationsAdapter.setColors(StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null), StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryTextColor() : null));
		}

		return viewBinding;
	}

	/**
	 * Needs the binding from onCreateView, so onViewCreated runs it first, before setupViews and
	 * the observers.
	 */
	private final FragmentNotificationsListBinding applyAppConfig() {
		FragmentNotificationsListBinding viewBinding = this.binding;
		if (viewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			viewBinding = null;
		}

		TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), viewBinding.toolbarTitle);
		TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), viewBinding.emptyNotificationScreenText);
		return viewBinding;
	}

	/**
	 * translation must be non-null. The observer checks this before calling.
	 */
	private final FragmentNotificationsListBinding showEmptyDescription(Translation translation) {
		FragmentNotificationsListBinding viewBinding = this.binding;
		if (viewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			viewBinding = null;
		}

		viewBinding.emptyNotificationScreenText.setText(translation.getNotificationsEmptyDescription());
		return viewBinding;
	}

	/**
	 * All five observers are bound to the owner from getViewLifecycleOwner(). This runs last in
	 * onViewCreated, so the recycler already has its layout manager and adapter when the first list
	 * arrives.
	 */
	private final NotificationsViewModel observeViewModel() {
		NotificationsViewModel vm = this.getViewModel();
		LiveData translationData = vm.getDictionaryData();
		LifecycleOwner translationOwner = this.getViewLifecycleOwner();
		Function1 observer = new Function1() {
			@Override
			public Object invoke(Object value) {
				this.handle((Translation) value);
				return Unit.INSTANCE;
			}

			public final void handle(Translation it) {
				NotificationsFragment fragment = NotificationsFragment.this;
				// A null translation throws here instead of clearing the text.
				Intrinsics.checkNotNull(it);
				NotificationsFragment.onTranslationChanged(fragment, it);
			}
		};
		translationData.observe(translationOwner, new LiveDataObserver(observer));
		LiveData containerData = vm.getContainerData();
		LifecycleOwner containerOwner = this.getViewLifecycleOwner();
		observer = new Function1() {
			@Override
			public Object invoke(Object value) {
				this.handle((ContainerModel) value);
				return Unit.INSTANCE;
			}

			public final void handle(ContainerModel it) {
				// A null container maps to a null theme, so applyTheme falls back to default
				// colours.
				NotificationsFragment.onThemeChanged(NotificationsFragment.this, it != null ? it.getThemeColors() : null);
			}
		};
		containerData.observe(containerOwner, new LiveDataObserver(observer));
		LiveData notificationsData = vm.getNotificationsFeed();
		LifecycleOwner notificationsOwner = this.getViewLifecycleOwner();
		observer = new Function1() {
			@Override
			public Object invoke(Object value) {
				this.handle((List) value);
				return Unit.INSTANCE;
			}

			public final void handle(List it) {
				NotificationsFragment fragment = NotificationsFragment.this;
				// A null feed throws. An empty list reaches updateList and shows the empty screen.
				Intrinsics.checkNotNull(it);
				NotificationsFragment.onNotificationsChanged(fragment, it);
			}
		};
		notificationsData.observe(notificationsOwner, new LiveDataObserver(observer));
		LiveData refreshingData = vm.getLoadingData();
		LifecycleOwner refreshingOwner = this.getViewLifecycleOwner();
		observer = new Function1() {
			@Override
			public Object invoke(Object value) {
				this.handle((Boolean) value);
				return Unit.INSTANCE;
			}

			public final void handle(Boolean isRefreshing) {
				FragmentNotificationsListBinding viewBinding = NotificationsFragment.getBinding(NotificationsFragment.this);
				// Reads the binding through the static bridge and throws if the view has already
				// been torn down.
				if (viewBinding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					viewBinding = null;
				}

				SwipeRefreshLayout refreshLayout = viewBinding.swipeToRefreshContainer;
				// A null loading value throws before the spinner state changes.
				Intrinsics.checkNotNull(isRefreshing);
				refreshLayout.setRefreshing(isRefreshing.booleanValue());
			}
		};
		refreshingData.observe(refreshingOwner, new LiveDataObserver(observer));
		LiveData errorData = vm.getRefreshData();
		LifecycleOwner errorOwner = this.getViewLifecycleOwner();
		observer = new Function1() {
			@Override
			public Object invoke(Object value) {
				this.handle((String) value);
				return Unit.INSTANCE;
			}

			public final void handle(String message) {
				// The message may be null. showToast then replaces it with the translated default
				// error.
				NotificationsFragment.onError(NotificationsFragment.this, message);
			}
		};
		errorData.observe(errorOwner, new LiveDataObserver(observer));
		return vm;
	}

	private final FragmentNotificationsListBinding setupViews() {
		FragmentNotificationsListBinding viewBinding = this.binding;
		if (viewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			viewBinding = null;
		}

		viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
		viewBinding.recycler.setAdapter(this.getAdapter());
		// Pull-to-refresh only asks the view model to reload. The spinner stops only when the
		// loading LiveData emits false, not here.
		viewBinding.swipeToRefreshContainer.setOnRefreshListener(() -> refreshNotifications(this));
		return viewBinding;
	}

	private static final void refreshNotifications(NotificationsFragment fragment) {
		// Throws if fragment is null, and otherwise forwards the refresh request to the view
		// model.
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		fragment.getViewModel().refreshNotifications();
	}

	private final FragmentNotificationsListBinding updateList(List notifications) {
		FragmentNotificationsListBinding viewBinding = this.binding;
		if (viewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			viewBinding = null;
		}

		// The empty screen shows only for an empty list.
		viewBinding.emptyNotificationScreen.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
		// The adapter takes the new list before the badge check.
		this.getAdapter().setNotifications(notifications);
		MenuFragment menuFragment = null;
		Fragment parent = this.getParentFragment();
		if (parent instanceof MenuFragment) {
			menuFragment = (MenuFragment) parent;
		}

		if (menuFragment != null) {
			// The badge is set only when the parent is a MenuFragment. hasUnreadNotifications
			// reads the feed LiveData, not this argument, so both hold the same list only when the
			// update comes from that feed.
			menuFragment.setNotificationsBadgeVisible(this.hasUnreadNotifications());
		}

		return viewBinding;
	}

	private final void showToast(String message) {
		Context context = this.requireContext();
		// A null message falls back to the translation's default error. It becomes an empty string
		// when the translation or its default is missing.
		if (message == null) {
			Translation translation = (Translation) this.getViewModel().getDictionaryData().getValue();
			if (translation != null) {
				message = translation.getErrorDefault();
				if (message == null) {
					message = "";
				}
			} else {
				message = "";
			}
		}

		// Duration 1 is Toast.LENGTH_LONG.
		Toast.makeText(context, message, 1).show();
	}

	private final void openChat(NotificationEntity notification) {
		Integer id;
		// thing_id is parsed as an int and throws NumberFormatException if it is not numeric. A
		// missing one gives a null chat id. Example: "17" gives id 17.
		if (notification.getParam("thing_id") != null) {
			String thingId = notification.getParam("thing_id");
			Intrinsics.checkNotNull(thingId);
			id = Integer.parseInt(thingId);
		} else {
			id = null;
		}

		String thingName = notification.getParam("thing_name");
		String imageUrl = notification.getPictureUrl();
		// The remaining ChatItem fields are fixed as an empty string and three zeros.
		ChatItem chatItem = new ChatItem(id, thingName, imageUrl, "", 0, 0, 0);
		this.getMainActivity().showChatDialog(chatItem, false);
	}

	/**
	 * Missing params are stored as null strings. The bundle is set with setArguments and read back
	 * through getArguments() for addFragment.
	 */
	private final void openMeeting(NotificationEntity notification) {
		MeetingDetailFragment fragment = new MeetingDetailFragment();
		Bundle arguments = new Bundle();
		arguments.putString("ARGS_MEETING_ID", notification.getParam("meeting_id"));
		arguments.putString("ARGS_MEETING_URL", notification.getUrl());
		arguments.putString("ARGS_MEETING_THING_ID", notification.getParam("meeting_thing_id"));
		fragment.setArguments(arguments);
		MainFragmentActivity.getInstance().addFragment((Fragment) fragment, fragment.getArguments(), MeetingDetailFragment.class.getName(), "Right", "Right");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// Inflated without attaching to the container, because the fragment manager adds the
		// returned root itself.
		FragmentNotificationsListBinding viewBinding = FragmentNotificationsListBinding.inflate(inflater, container, false);
		Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
		// Stored before the root is returned, so every later view method finds the binding set.
		this.binding = viewBinding;
		if (viewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			viewBinding = null;
		}

		ConstraintLayout root = viewBinding.getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return (View) root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		// The superclass setup runs first. Then fonts, then recycler and refresh wiring, and the
		// observers come last.
		super.onViewCreated(view, savedInstanceState);
		this.applyAppConfig();
		this.setupViews();
		this.observeViewModel();
	}

	@Override
	public void onDestroyView() {
		FragmentNotificationsListBinding viewBinding = this.binding;
		if (viewBinding != null) {
			// Detaching the adapter lets the recycler release its row views while the fragment
			// keeps the lazily created adapter for the next view.
			viewBinding.recycler.setAdapter(null);
		}

		// Cleared before super.onDestroyView(), so a later view method throws instead of touching
		// views that are gone.
		this.binding = null;
		super.onDestroyView();
	}

	/**
	 * Has no members. The public constructor takes a marker only to reach the private one.
	 */
	public static final class Companion {
		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}

		private Companion() {
		}
	}
}
