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
import androidx.fragment.app.u0_2;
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

import entity.NotificationEntity;

import java.util.List;

import ji.w_2;

import app.meeting.picker.MeetingDetailFragment;

import menu.MenuFragment;

import ui.home.BottomNavStyler;

import profile.ProfileEditFragment;

import profile.list.ListProfileFragment;

import app.session.SessionDetailsFragment;

import theme.ContainerModel;
import theme.ThemeColors;

import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import xi.n_2;
import xi.z_2;

/**
 * Shows notifications in a swipe-to-refresh list, themes itself from the view model's container
 * data and routes each click by its action string.
 */
public final class NotificationsFragment extends HiltBaseFragment {
	public static final Companion companion = new Companion(null);
	private FragmentNotificationsListBinding binding;
	private final ji.h_2 viewModel;
	/**
	 * The adapter is built once, on first use, and gets a NotificationClickRef so that row clicks
	 * reach handleNotificationClick on this fragment.
	 */
	private final ji.h_2 adapter = ji.i_2.b(new wi.a_2() {
		@Override
		public final NotificationsAdapter invoke() {
			return new NotificationsAdapter(new NotificationClickRef(NotificationsFragment.this));
		}
	});

	public NotificationsFragment() {
		// A single lazily resolved owner backs the store, the extras and the factory of the view model.
		FragmentProvider fragmentProvider = new FragmentProvider(this);
		ji.h_2 owner = ji.i_2.a(ji.l_2.NONE, new ViewModelOwnerProvider(fragmentProvider));
		this.viewModel = u0_2.b(this, z_2.b(NotificationsViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(null, owner), new FactoryProvider(this, owner));
	}

	/**
	 * These static methods are bridges for the anonymous observers and NotificationClickRef. Each
	 * one only forwards to the matching private member.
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
	 * Returns true as soon as one notification is newer than the stored read time. A null or empty
	 * list gives false. For example, createdAt 100 becomes 100000 ms, which counts only if the
	 * read time is below 100000.
	 */
	private final boolean hasUnreadNotifications() {
		List<NotificationEntity> list = (List) getViewModel().getNotifications().e();
		if (list != null) {
			for (NotificationEntity notification : list) {
				// Notification times are in seconds, the last read time in milliseconds.
				if (notification.getCreatedAt() * 1000 > App.Companion.getInstance().getData().getLastNotificationsReadTime()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The entity is flagged read and the adapter is told its position before markAsRead runs. A
	 * null or unknown action does nothing beyond marking the item read.
	 */
	private final void handleNotificationClick(NotificationEntity notification, int position) {
		notification.setRead(true);
		this.getAdapter().q(position);
		this.getViewModel().markAsRead(notification);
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
				case "view_website": {
					MainFragmentActivity activity = this.getMainActivity();
					if (activity != null) {
						activity.openUrl(notification.getUrl(), "Notification", "Notification");
					}
					break;
				}
				case "view_interested_list": {
					MainFragmentActivity activity = this.getMainActivity();
					ListProfileFragment fragment = new ListProfileFragment();
					Bundle bundle = new Bundle();
					bundle.putString("BUNDLE_INTERESTED_TYPE", "interested_in_you");
					activity.addFragment((Fragment) fragment, bundle, "NotificationsListFragment", "Right", "Right");
					break;
				}
				// This branch takes the activity from MainFragmentActivity.getInstance() and tags
				// the fragment with MeetingDetailFragment's class name, unlike the other branches.
				case "view_session": {
					MainFragmentActivity activity = MainFragmentActivity.getInstance();
					SessionDetailsFragment fragment = new SessionDetailsFragment();
					Bundle bundle = new Bundle();
					bundle.putString("ARGS_SESSION_ID", notification.getParam("session_id"));
					activity.addFragment(fragment, bundle, MeetingDetailFragment.class.getName(), "Right", "Right");
					break;
				}
				// The tab switches only when V() returns a MenuFragment. Otherwise the click just
				// marks the item read.
				case "view_schedule": {
					Fragment fragment = this.V();
					MenuFragment menuFragment = fragment instanceof MenuFragment ? (MenuFragment) fragment : null;
					if (menuFragment != null) {
						menuFragment.selectTab(BottomNavStyler.BottomNavTab.SCHEDULE);
					}
					break;
				}
				// A missing thing_id does nothing. A value that is not a decimal long makes
				// Long.parseLong throw NumberFormatException.
				case "view_profile": {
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
	 * A null theme still runs every call, passing null to each parseColorOrDefault instead of
	 * skipping the views.
	 */
	private final FragmentNotificationsListBinding applyTheme(ThemeColors theme) {
		FragmentNotificationsListBinding viewBinding = this.binding;
		if (viewBinding == null) {
			n_2.s("binding");
			viewBinding = null;
		}

		viewBinding.getRoot().setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getBackgroundColor() : null));
		viewBinding.emptyNotificationScreen.setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getBackgroundColor() : null));
		viewBinding.recycler.setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getBackgroundColor() : null));
		viewBinding.swipeToRefreshContainer.setColorSchemeColors(StringUtils.parseColorOrDefault(theme != null ? theme.getAccentColor() : null));
		ViewUtils.setTextColor(StringUtils.parseColorOrDefault(theme != null ? theme.getTextColor() : null), viewBinding.toolbarTitle, viewBinding.emptyNotificationScreenText);
		TextView emptyText = viewBinding.emptyNotificationScreenText;
		n_2.e(emptyText, "emptyNotificationScreenText");
		ViewExtensionsKt.tintCompoundDrawables(emptyText, StringUtils.parseColorOrDefault(theme != null ? theme.getTextColor() : null));
		// Item colours are set only when the recycler currently holds a NotificationsAdapter.
		RecyclerView.h_2 currentAdapter = viewBinding.recycler.getAdapter();
		NotificationsAdapter notificationsAdapter = null;
		if (currentAdapter instanceof NotificationsAdapter) {
			notificationsAdapter = (NotificationsAdapter) currentAdapter;
		}

		if (notificationsAdapter != null) {
			notificationsAdapter.setColors(StringUtils.parseColorOrDefault(theme != null ? theme.getPrimaryColor() : null), StringUtils.parseColorOrDefault(theme != null ? theme.getSecondaryColor() : null));
		}

		return viewBinding;
	}

	private final FragmentNotificationsListBinding applyAppConfig() {
		FragmentNotificationsListBinding viewBinding = this.binding;
		if (viewBinding == null) {
			n_2.s("binding");
			viewBinding = null;
		}

		// Both typefaces come from the App instance, so it must exist before the view is created.
		TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), viewBinding.toolbarTitle);
		TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), viewBinding.emptyNotificationScreenText);
		return viewBinding;
	}

	/**
	 * The translation must not be null, because its description is read directly.
	 */
	private final FragmentNotificationsListBinding showEmptyDescription(Translation translation) {
		FragmentNotificationsListBinding viewBinding = this.binding;
		if (viewBinding == null) {
			n_2.s("binding");
			viewBinding = null;
		}

		viewBinding.emptyNotificationScreenText.setText(translation.getNotificationsEmptyDescription());
		return viewBinding;
	}

	/**
	 * All five observers are bound to the owner from m0(). This runs last in h1, so the recycler
	 * already has its layout manager and adapter when the first list arrives.
	 */
	private final NotificationsViewModel observeViewModel() {
		NotificationsViewModel vm = this.getViewModel();
		LiveData translationData = vm.getDictionaryData();
		androidx.lifecycle.z_2 translationOwner = this.m0();
		wi.l_2 observer = new wi.l_2() {
			@Override
			public Object invoke(Object value) {
				this.handle((Translation) value);
				return w_2.a;
			}

			public final void handle(Translation it) {
				NotificationsFragment fragment = NotificationsFragment.this;
				// The translation is expected to be non-null here, because showEmptyDescription
				// dereferences it.
				n_2.c(it);
				NotificationsFragment.onTranslationChanged(fragment, it);
			}
		};
		translationData.i(translationOwner, new LiveDataObserver(observer));
		LiveData containerData = vm.getContainerData();
		androidx.lifecycle.z_2 containerOwner = this.m0();
		observer = new wi.l_2() {
			@Override
			public Object invoke(Object value) {
				this.handle((ContainerModel) value);
				return w_2.a;
			}

			public final void handle(ContainerModel it) {
				// A null container passes a null theme on, and applyTheme still recolours every
				// view.
				NotificationsFragment.onThemeChanged(NotificationsFragment.this, it != null ? it.getThemeColors() : null);
			}
		};
		containerData.i(containerOwner, new LiveDataObserver(observer));
		LiveData notificationsData = vm.getNotifications();
		androidx.lifecycle.z_2 notificationsOwner = this.m0();
		observer = new wi.l_2() {
			@Override
			public Object invoke(Object value) {
				this.handle((List) value);
				return w_2.a;
			}

			public final void handle(List it) {
				NotificationsFragment fragment = NotificationsFragment.this;
				// The list must be non-null, because updateList calls isEmpty on it.
				n_2.c(it);
				NotificationsFragment.onNotificationsChanged(fragment, it);
			}
		};
		notificationsData.i(notificationsOwner, new LiveDataObserver(observer));
		LiveData refreshingData = vm.isRefreshing();
		androidx.lifecycle.z_2 refreshingOwner = this.m0();
		observer = new wi.l_2() {
			@Override
			public Object invoke(Object value) {
				this.handle((Boolean) value);
				return w_2.a;
			}

			// A null value cannot be handled, because booleanValue is called on it.
			public final void handle(Boolean isRefreshing) {
				FragmentNotificationsListBinding viewBinding = NotificationsFragment.getBinding(NotificationsFragment.this);
				if (viewBinding == null) {
					n_2.s("binding");
					viewBinding = null;
				}

				SwipeRefreshLayout refreshLayout = viewBinding.swipeToRefreshContainer;
				n_2.c(isRefreshing);
				refreshLayout.setRefreshing(isRefreshing.booleanValue());
			}
		};
		refreshingData.i(refreshingOwner, new LiveDataObserver(observer));
		LiveData errorData = vm.getErrorMessage();
		androidx.lifecycle.z_2 errorOwner = this.m0();
		observer = new wi.l_2() {
			@Override
			public Object invoke(Object value) {
				this.handle((String) value);
				return w_2.a;
			}

			// A null message is allowed; showToast substitutes a default.
			public final void handle(String message) {
				NotificationsFragment.onError(NotificationsFragment.this, message);
			}
		};
		errorData.i(errorOwner, new LiveDataObserver(observer));
		return vm;
	}

	private final FragmentNotificationsListBinding setupViews() {
		FragmentNotificationsListBinding viewBinding = this.binding;
		if (viewBinding == null) {
			n_2.s("binding");
			viewBinding = null;
		}

		viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this.F()));
		viewBinding.recycler.setAdapter(this.getAdapter());
		// Pulling asks the view model to refresh. The spinner is then driven only by the
		// isRefreshing observer.
		viewBinding.swipeToRefreshContainer.setOnRefreshListener(() -> refreshNotifications(this));
		return viewBinding;
	}

	private static final void refreshNotifications(NotificationsFragment fragment) {
		n_2.f(fragment, "this$0");
		fragment.getViewModel().refresh();
	}

	private final FragmentNotificationsListBinding updateList(List notifications) {
		FragmentNotificationsListBinding viewBinding = this.binding;
		if (viewBinding == null) {
			n_2.s("binding");
			viewBinding = null;
		}

		// 0 is View.VISIBLE and 8 is View.GONE, so the empty screen shows only for an empty list.
		viewBinding.emptyNotificationScreen.setVisibility(notifications.isEmpty() ? 0 : 8);
		this.getAdapter().setNotifications(notifications);
		MenuFragment menuFragment = null;
		Fragment parent = this.V();
		if (parent instanceof MenuFragment) {
			menuFragment = (MenuFragment) parent;
		}

		if (menuFragment != null) {
			// hasUnreadNotifications reads the view model's list again rather than the argument
			// passed in.
			menuFragment.setFilterVisible(this.hasUnreadNotifications());
		}

		return viewBinding;
	}

	/**
	 * A null message falls back to the translation's default error, and to an empty string when
	 * either is missing. Duration 1 is Toast.LENGTH_LONG.
	 */
	private final void showToast(String message) {
		Context context = this.M1();
		if (message == null) {
			Translation translation = (Translation) this.getViewModel().getDictionaryData().e();
			if (translation != null) {
				message = translation.getErrorDefault();
				if (message == null) {
					message = "";
				}
			} else {
				message = "";
			}
		}

		Toast.makeText(context, message, 1).show();
	}

	/**
	 * A missing thing_id gives a ChatItem with a null id. A non-integer value makes
	 * Integer.parseInt throw NumberFormatException. The remaining fields are an empty string and
	 * zeros.
	 */
	private final void openChat(NotificationEntity notification) {
		Integer id;
		if (notification.getParam("thing_id") != null) {
			String thingId = notification.getParam("thing_id");
			n_2.c(thingId);
			id = Integer.parseInt(thingId);
		} else {
			id = null;
		}

		String thingName = notification.getParam("thing_name");
		String imageUrl = notification.getImageUrl();
		ChatItem chatItem = new ChatItem(id, thingName, imageUrl, "", 0, 0, 0);
		this.getMainActivity().showChatDialog(chatItem, false);
	}

	/**
	 * Missing params are stored as null strings. The bundle is set with S1 and read back through
	 * D() for addFragment.
	 */
	private final void openMeeting(NotificationEntity notification) {
		MeetingDetailFragment fragment = new MeetingDetailFragment();
		Bundle arguments = new Bundle();
		arguments.putString("ARGS_MEETING_ID", notification.getParam("meeting_id"));
		arguments.putString("ARGS_MEETING_URL", notification.getUrl());
		arguments.putString("ARGS_MEETING_THING_ID", notification.getParam("meeting_thing_id"));
		fragment.S1(arguments);
		MainFragmentActivity.getInstance().addFragment((Fragment) fragment, fragment.D(), MeetingDetailFragment.class.getName(), "Right", "Right");
	}

	@Override
	public View M0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		n_2.f(inflater, "inflater");
		// false leaves attaching the root to the container to the fragment machinery.
		FragmentNotificationsListBinding viewBinding = FragmentNotificationsListBinding.inflate(inflater, container, false);
		n_2.e(viewBinding, "inflate(...)");
		this.binding = viewBinding;
		if (viewBinding == null) {
			n_2.s("binding");
			viewBinding = null;
		}

		ConstraintLayout root = viewBinding.getRoot();
		n_2.e(root, "getRoot(...)");
		return (View) root;
	}

	@Override
	public void h1(View view, Bundle savedInstanceState) {
		n_2.f(view, "view");
		// Views are configured first, then wired, then observed, because each step relies on the
		// previous one's state.
		super.h1(view, savedInstanceState);
		this.applyAppConfig();
		this.setupViews();
		this.observeViewModel();
	}

	/**
	 * Holds no members.
	 */
	public static final class Companion {
		public Companion(xi.h_2 constructorMarker) {
			this();
		}

		private Companion() {
		}
	}
}
