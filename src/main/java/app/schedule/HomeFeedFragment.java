/*
 * Shows the home feed as a list of blocks drawn by FeedAdapter, themed from the container,
 * translated from the dictionary and reloaded by a swipe. createFragmentView inflates the binding;
 * onViewCreated then attaches the adapter, observes four view model streams and installs the swipe
 * listener; onDestroyView drops both. Adapter clicks come back through function references into
 * static bridge methods, which route each action type or card kind to the navigator captured in
 * onAttach. The view model and the adapter are both built lazily on first use.
 */
package app.schedule;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.intros.api.models.meeting.MeetingStatus;

import app.ui.base2.BaseFragment;
import app.ui.base2.Refreshable;

import app.blocks.FeedAdapter;

import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.homefeed.HomeFeedViewModel;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

import app.ui.binding.FragmentHomeFeedBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.meeting.picker.MeetingDetailFragment;

import navigation.MainNavigator;

import pdfview.TicketWalletFragment;

import profile.list.ListProfileFragment;

import app.session.SessionDetailsFragment;

import app.thing.CurrentUser;

import app.ui.tint.StringUtils;

import com.zenredor.database.entity.userfeed.AgendaFilterData;
import com.zenredor.database.entity.userfeed.BlockData;
import com.zenredor.database.entity.userfeed.BlockItem;
import com.zenredor.database.entity.userfeed.BlockWithItems;

// Home feed screen listing the container's feed blocks with pull-to-refresh
public final class HomeFeedFragment extends HiltHomeFeedFragment implements Refreshable {

    public static final Companion companion = new Companion(null);
    /**
     * Built on the first getViewModel call from the store, extras and factory providers, which all
     * read the same owner lazy, so the owner is resolved once.
     */
    private final Lazy viewModelLazy;
    /**
     * Set in createFragmentView and cleared in onDestroyView. Most readers throw when it is null,
     * so view code must run between those two points.
     */
    private FragmentHomeFeedBinding binding;

    /**
     * Created once for each fragment instance and reused when the view is recreated; onDestroyView
     * only detaches it from the RecyclerView.
     */
    private final Lazy adapterLazy;
    /**
     * Set in onAttach only when the host context implements MainNavigator, and cleared in
     * onDetach. Every navigation path except the ticket wallet checks it and does nothing when it
     * is null.
     */
    private MainNavigator navigator;

    public HomeFeedFragment() {
        // The owner lazy uses LazyThreadSafetyMode.NONE and is shared by the three providers
        // below, so the owner is produced at most once.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(HomeFeedViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(null, ownerLazy),
                new FactoryProvider(this, ownerLazy));
        // The adapter gets its three callbacks as references bound to this fragment, so block
        // clicks, item clicks and time formatting come back into the static bridges below.
        this.adapterLazy = LazyKt.lazy(
                new Function0<FeedAdapter>() {
                    @Override
                    public final FeedAdapter invoke() {
                        return new FeedAdapter(
                                new BlockClickReference(HomeFeedFragment.this),
                                new BlockItemClickReference(HomeFeedFragment.this),
                                new FormattedTimeReference(HomeFeedFragment.this));
                    }
                });
    }

    /**
     * These static bridges let the function references and observer classes reach private members;
     * each one only forwards to the matching instance method.
     */
    public static final BlockWithItems getTicketWalletBlock(HomeFeedFragment fragment) {
        return fragment.buildTicketWalletBlock();
    }

    public static final Spannable formatBlockTime(HomeFeedFragment fragment, BlockItem blockItem) {
        return fragment.formatTime(blockItem);
    }

    public static final FeedAdapter adapterOf(HomeFeedFragment fragment) {
        return fragment.getAdapter();
    }

    /**
     * Returns the field as it is. It is null before createFragmentView has run and after
     * onDestroyView.
     */
    public static final FragmentHomeFeedBinding getBinding(HomeFeedFragment fragment) {
        return fragment.binding;
    }

    public static final void onBlockClicked(HomeFeedFragment fragment, String actionType, String targetId, String status, String url, String scanId, String listKey, AgendaFilterData agendaFilterData, Long blockId) {
        fragment.dispatchAction(actionType, targetId, status, url, scanId, listKey, agendaFilterData, blockId);
    }

    /**
     * Item taps take a separate path from block action taps and are routed by card kind in
     * dispatchBlock.
     */
    public static final void onBlockItemClicked(HomeFeedFragment fragment, BlockItem blockItem) {
        fragment.dispatchBlock(blockItem);
    }

    private final FeedAdapter getAdapter() {
        return (FeedAdapter) this.adapterLazy.getValue();
    }

    private final HomeFeedViewModel getViewModel() {
        return (HomeFeedViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Builds a block with id -1 and no items that carries the SHOW_TICKET_WALLET type string among
     * its fields, together with fixed color strings.
     */
    private final BlockWithItems buildTicketWalletBlock() {
        ContainerModel container = (ContainerModel) getViewModel().getContainer().getValue();
        // When no container is loaded yet, -1 is used as the container id.
        long containerId = container != null ? container.getId() : -1L;
        String showTicketsWallet = ShowType.SHOW_TICKET_WALLET.getType();
        Translation translation = (Translation) getViewModel().getDictionary().getValue();
        // The title is null until the dictionary has a value.
        String ticketWallet = translation != null ? translation.getTicketWalletTitle() : null;
        return new BlockWithItems(
                new BlockData(-1L,
                        containerId,
                        ticketWallet,
                        null, null, null, null, null, null, null,
                        "#1fa22e",
                        "#ffffff",
                        null, null, null,
                        "#4a4a4a",
                        null,
                        "#ffffff",
                        null, null, null, null,
                        showTicketsWallet,
                        null, null, null, null, null, null,
                        null, null, null, null, 0,
                        null,
                        null, null, null, null, null),
                CollectionsKt.emptyList());
    }

    /**
     * The formatting itself is left to the view model; the fragment only acts as the receiver for
     * FormattedTimeReference.
     */
    private final Spannable formatTime(BlockItem blockItem) {
        return getViewModel().formatItem(blockItem);
    }

    /**
     * Resolves the action type to a ShowType with findByType and returns at once when it does not
     * resolve. Each case reads only the arguments it needs: for example, SHOW_SCAN_ID uses scanId,
     * SHOW_LIST uses targetId and listKey, and SHOW_EVENT_AGENDA uses targetId and
     * agendaFilterData. Every case except the ticket wallet goes through the navigator and does
     * nothing when none is attached.
     */
    private final void dispatchAction(String actionType, String targetId, String status, String url, String scanId, String listKey, AgendaFilterData agendaFilterData, Long blockId) {
        ShowType showType = ShowType.Companion.findByType(actionType);
        if (showType == null) {
            return;
        }

        switch (showType) {
            // SHOW_SCHEDULE passes the block's own status through, while the next two cases
            // replace it with a fixed meeting status, scheduled or pending.
            case SHOW_SCHEDULE:
                MainNavigator mainNavigator = this.navigator;
                if (mainNavigator != null) {
                    mainNavigator.openMeetingList(status, targetId);
                    return;
                }
                return;
            case SHOW_MEETING_SCHEDULED:
                MainNavigator mainNavigator2 = this.navigator;
                if (mainNavigator2 != null) {
                    mainNavigator2.openMeetingList(MeetingStatus.MEETING_SCHEDULED.getValue(), targetId);
                    return;
                }
                return;
            case SHOW_MEETING_PENDING:
                MainNavigator mainNavigator3 = this.navigator;
                if (mainNavigator3 != null) {
                    mainNavigator3.openMeetingList(MeetingStatus.MEETING_PENDING.getValue(), targetId);
                    return;
                }
                return;
            case SHOW_CHAT_LIST:
                MainNavigator mainNavigator4 = this.navigator;
                if (mainNavigator4 != null) {
                    mainNavigator4.showInfoPage(targetId);
                    return;
                }
                return;
            // The five profile list cases differ only in the BUNDLE_INTERESTED_TYPE value given to
            // ListProfileFragment and in the tag. The first three cases tag the fragment with
            // ListProfileFragment's class name, and the two scan lists tag it with
            // BaseFragment.TAG.
            case SHOW_INTERESTED_IN_YOU_LIST:
                MainNavigator mainNavigator5 = this.navigator;
                if (mainNavigator5 != null) {
                    ListProfileFragment fragment = new ListProfileFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_INTERESTED_TYPE", "interested_in_you");
                    Unit unit = Unit.INSTANCE;
                    String name = ListProfileFragment.class.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    mainNavigator5.openFragment(fragment, bundle, name);
                    return;
                }
                return;
            case SHOW_SKIPPED_LIST:
                MainNavigator mainNavigator6 = this.navigator;
                if (mainNavigator6 != null) {
                    ListProfileFragment fragment2 = new ListProfileFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("BUNDLE_INTERESTED_TYPE", "skipped");
                    Unit unit2 = Unit.INSTANCE;
                    String name2 = ListProfileFragment.class.getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                    mainNavigator6.openFragment(fragment2, bundle2, name2);
                    return;
                }
                return;
            case SHOW_INTERESTED_LIST:
                MainNavigator mainNavigator7 = this.navigator;
                if (mainNavigator7 != null) {
                    ListProfileFragment fragment3 = new ListProfileFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("BUNDLE_INTERESTED_TYPE", "interested");
                    Unit unit3 = Unit.INSTANCE;
                    String name3 = ListProfileFragment.class.getName();
                    Intrinsics.checkNotNullExpressionValue(name3, "getName(...)");
                    mainNavigator7.openFragment(fragment3, bundle3, name3);
                    return;
                }
                return;
            // listKey is used twice: as the list type, and through the view model's
            // findExtensionId to look up the extension id that is passed along.
            case SHOW_LIST:
                MainNavigator mainNavigator8 = this.navigator;
                if (mainNavigator8 != null) {
                    mainNavigator8.openAttendeeList(targetId, listKey, getViewModel().findExtensionId(listKey));
                    return;
                }
                return;
            case SHOW_SCANNER:
                MainNavigator mainNavigator9 = this.navigator;
                if (mainNavigator9 != null) {
                    mainNavigator9.showBadgeScan();
                    return;
                }
                return;
            case SHOW_SCANNED_BY_LIST:
                MainNavigator mainNavigator10 = this.navigator;
                if (mainNavigator10 != null) {
                    ListProfileFragment fragment4 = new ListProfileFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("BUNDLE_INTERESTED_TYPE", "scanned_you");
                    Unit unit4 = Unit.INSTANCE;
                    String TAG = BaseFragment.TAG;
                    Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
                    mainNavigator10.openFragment(fragment4, bundle4, TAG);
                    return;
                }
                return;
            case SHOW_SCANNED_LIST:
                MainNavigator mainNavigator11 = this.navigator;
                if (mainNavigator11 != null) {
                    ListProfileFragment fragment5 = new ListProfileFragment();
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("BUNDLE_INTERESTED_TYPE", "scanned");
                    Unit unit5 = Unit.INSTANCE;
                    String TAG2 = BaseFragment.TAG;
                    Intrinsics.checkNotNullExpressionValue(TAG2, "TAG");
                    mainNavigator11.openFragment(fragment5, bundle5, TAG2);
                    return;
                }
                return;
            // Only scanId is read here; targetId and the other arguments are ignored.
            case SHOW_SCAN_ID:
                MainNavigator mainNavigator12 = this.navigator;
                if (mainNavigator12 != null) {
                    mainNavigator12.openScanResult(scanId);
                    return;
                }
                return;
            // Uses targetId together with the block's agenda filter data.
            case SHOW_EVENT_AGENDA:
                MainNavigator mainNavigator13 = this.navigator;
                if (mainNavigator13 != null) {
                    mainNavigator13.openMeetingDetail(targetId, agendaFilterData);
                    return;
                }
                return;
            case SHOW_MATCH:
                MainNavigator mainNavigator14 = this.navigator;
                if (mainNavigator14 != null) {
                    mainNavigator14.showListScreen(targetId);
                    return;
                }
                return;
            // Skips the navigator and adds TicketWalletFragment through the MainFragmentActivity
            // instance, so this case runs even when no navigator is attached.
            case SHOW_TICKET_WALLET:
                MainFragmentActivity.getInstance().addFragment(new TicketWalletFragment(), new Bundle(), "Ticket Wallet", "Right", "Right");
                return;
            // SHOW_URL and SHOW_FLOOR_PLAN both pass url first and targetId as each of the two
            // following arguments.
            case SHOW_URL:
                MainNavigator mainNavigator15 = this.navigator;
                if (mainNavigator15 != null) {
                    mainNavigator15.openUrl(url, targetId, targetId);
                    return;
                }
                return;
            case SHOW_FLOOR_PLAN:
                MainNavigator mainNavigator16 = this.navigator;
                if (mainNavigator16 != null) {
                    mainNavigator16.openWebViewOrDetail(url, targetId, targetId);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Routes an item tap by the card kind taken from the item. Things, sessions and meetings open
     * their own screens, carousel banners reuse the block action routing, and any other kind is
     * ignored.
     */
    private final void dispatchBlock(BlockItem blockItem) {
        CardKind cardKind = CardKind.Companion.fromItem(blockItem);
        switch (cardKind) {
            case THING:
                openThing(blockItem);
                return;
            case SESSION:
                openSession(blockItem);
                return;
            case MEETING:
                openMeeting(blockItem);
                return;
            case CAROUSEL_BANNER:
                dispatchCarouselBanner(blockItem);
                return;
            default:
                return;
        }
    }

    /**
     * Maps the banner's fields onto dispatchAction's parameters: the primary action becomes the
     * action type, the content context becomes targetId and the native list URL becomes listKey. A
     * banner therefore behaves like a block with the same action.
     */
    private final void dispatchCarouselBanner(BlockItem blockItem) {
        dispatchAction(
                blockItem.getPrimaryAction(),
                blockItem.getContentContext(),
                blockItem.getStatus(),
                blockItem.getUrl(),
                blockItem.getScanId(),
                blockItem.getNativeListUrl(),
                blockItem.getAgendaFilter(),
                blockItem.getBlockId());
    }

    /**
     * Opens the meeting with whichever party is not the current user. For example, if the current
     * user is requestor 7 and the recipient is 9, then 9 becomes ARGS_MEETING_THING_ID. A null
     * party, or a missing navigator, skips navigation.
     */
    private final void openMeeting(BlockItem blockItem) {
        String otherUserId;
        if (getViewModel().isCurrentUser(blockItem.getRequestorId())) {
            otherUserId = blockItem.getRecipientId();
        } else {
            otherUserId = blockItem.getRequestorId();
        }
        if (otherUserId != null) {
            MainNavigator mainNavigator = this.navigator;
            if (mainNavigator != null) {
                MeetingDetailFragment fragment = new MeetingDetailFragment();
                Bundle bundle = new Bundle();
                // The numeric item id is passed as its decimal string.
                bundle.putString("ARGS_MEETING_ID", String.valueOf(blockItem.getItemId()));
                bundle.putString("ARGS_MEETING_URL", "");
                bundle.putString("ARGS_MEETING_THING_ID", otherUserId);
                Unit unit = Unit.INSTANCE;
                String name = MeetingDetailFragment.class.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                mainNavigator.openFragment(fragment, bundle, name);
            }
        }
    }

    private final void openSession(BlockItem blockItem) {
        MainNavigator mainNavigator = this.navigator;
        if (mainNavigator != null) {
            SessionDetailsFragment fragment = new SessionDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ARGS_SESSION_ID", String.valueOf(blockItem.getItemId()));
            Unit unit = Unit.INSTANCE;
            String name = SessionDetailsFragment.class.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            mainNavigator.openFragment(fragment, bundle, name);
        }
    }

    /**
     * getThingId must not return null here, because longValue is called on it directly. For thing
     * id 0 and item id 42, chat 42 is opened.
     */
    private final void openThing(BlockItem blockItem) {
        long thingId;
        Long thingId2 = blockItem.getThingId();
        // A zero thing id falls back to the item id
        if (thingId2.longValue() != 0L) {
            thingId = thingId2.longValue();
        } else {
            thingId = blockItem.getItemId();
        }
        MainNavigator mainNavigator = this.navigator;
        if (mainNavigator != null) {
            mainNavigator.openChatById(thingId);
        }
    }

    /**
     * Needs the binding and throws without it. A swipe asks the view model to reload the
     * container, and the spinner stays on until FeedUpdateObserver handles the next feed value,
     * since that is where it is turned off.
     */
    private final FragmentHomeFeedBinding setupRefresh() {
        FragmentHomeFeedBinding binding;
        FragmentHomeFeedBinding fragmentHomeFeedBinding = this.binding;
        if (fragmentHomeFeedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        } else {
            binding = fragmentHomeFeedBinding;
        }
        binding.refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                HomeFeedFragment.refreshFeed(HomeFeedFragment.this);
            }
        });
        return binding;
    }

    private static final void refreshFeed(HomeFeedFragment homeFeedFragment) {
        Intrinsics.checkNotNullParameter(homeFeedFragment, "this$0");
        homeFeedFragment.getViewModel().refreshContainer();
    }

    /**
     * Observes the container, user, feed and dictionary streams on the view lifecycle owner, so
     * the observers are removed when the view is destroyed and added again in the next
     * onViewCreated. Each Kotlin function is wrapped in FunctionObserver.
     */
    private final HomeFeedViewModel observeViewModel() {
        HomeFeedViewModel viewModel = getViewModel();
        LiveData<ContainerModel> container = viewModel.getContainer();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        ThemeObserver themeObserver = new ThemeObserver();
        container.observe(viewLifecycleOwner, new FunctionObserver(themeObserver));
        LiveData<CurrentUser> user = viewModel.getUser();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        NoOpObserver observer = NoOpObserver.INSTANCE;
        user.observe(viewLifecycleOwner2, new FunctionObserver(observer));
        LiveData<List<BlockWithItems>> homeFeed = viewModel.getHomeFeed();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        FeedUpdateObserver updateObserver = new FeedUpdateObserver(viewModel, this);
        homeFeed.observe(viewLifecycleOwner3, new FunctionObserver(updateObserver));
        LiveData<Translation> dictionary = viewModel.getDictionary();
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        TranslationObserver translationObserver = new TranslationObserver();
        dictionary.observe(viewLifecycleOwner4, new FunctionObserver(translationObserver));
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement MainNavigator leaves this null, which turns almost every
        // click into a no-op.
        this.navigator = context instanceof MainNavigator ? (MainNavigator) context : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no later click reaches the old host.
        this.navigator = null;
    }

    /**
     * true triggers refresh, which here only records a screen view; false adds nothing beyond the
     * superclass.
     */
    @Override
    public void setUserVisibleHint(boolean value) {
        super.setUserVisibleHint(value);
        if (value) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        // Tracks only when the fragment is neither detached nor being removed and still has a context.
        if (!isDetached() && !isRemoving() && getContext() != null) {
            // Only the screen view is recorded here; reloading the feed happens through the swipe
            // listener instead.
            getViewModel().trackScreenView();
        }
    }

    /**
     * Relies on the binding from createFragmentView. It sets a default vertical
     * LinearLayoutManager and the shared adapter, starts observing, and installs the swipe
     * listener last; each of these steps needs the binding.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentHomeFeedBinding fragmentHomeFeedBinding = this.binding;
        if (fragmentHomeFeedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentHomeFeedBinding = null;
        }
        fragmentHomeFeedBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentHomeFeedBinding fragmentHomeFeedBinding2 = this.binding;
        if (fragmentHomeFeedBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentHomeFeedBinding2 = null;
        }
        fragmentHomeFeedBinding2.recyclerView.setAdapter(getAdapter());
        observeViewModel();
        setupRefresh();
    }

    @Override
    public void onDestroyView() {
        // Setting the adapter to null first detaches the adapter, which lives as long as the
        // fragment, from the RecyclerView being destroyed. The binding is then dropped so that no
        // view is held after this point.
        FragmentHomeFeedBinding fragmentHomeFeedBinding = this.binding;
        if (fragmentHomeFeedBinding != null) {
            fragmentHomeFeedBinding.recyclerView.setAdapter(null);
        }
        this.binding = null;
        super.onDestroyView();
    }

    /**
     * Inflates the layout without attaching it to the container, keeps the binding for the rest of
     * the view's lifetime and returns its root LinearLayout. A null inflater or container throws
     * at the checks.
     */
    @Override
    public View createFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        FragmentHomeFeedBinding inflate = FragmentHomeFeedBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    // Applies the container's theme colors to the background view and the refresh indicator
    private final class ThemeObserver extends Lambda implements Function1 {
        ThemeObserver() {
            super(1);
        }

        /**
         * Colors the content view with the home page background color and uses the theme's primary
         * background color as the spinner color. A null container or missing theme colors passes
         * null to StringUtils.parseColorOrDefault.
         */
        public final void applyTheme(ContainerModel containerModel) {
            FragmentHomeFeedBinding fragmentHomeFeedBinding = binding;
            String accentColor = null;
            if (fragmentHomeFeedBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentHomeFeedBinding = null;
            }
            View backgroundView = fragmentHomeFeedBinding.content;
            ThemeColors themeColors;
            String backgroundColor;
            if (containerModel != null && (themeColors = containerModel.getThemeColors()) != null) {
                backgroundColor = themeColors.getHomePageBackgroundColor();
            } else {
                backgroundColor = null;
            }
            backgroundView.setBackgroundColor(StringUtils.parseColorOrDefault(backgroundColor));
            FragmentHomeFeedBinding fragmentHomeFeedBinding2 = binding;
            if (fragmentHomeFeedBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentHomeFeedBinding2 = null;
            }
            SwipeRefreshLayout refreshContainer = fragmentHomeFeedBinding2.refreshContainer;
            // setColorSchemeColors cycles through the colors given to it, so this single entry
            // gives one steady spinner color.
            int[] colors = new int[1];
            if (containerModel != null) {
                ThemeColors themeColors2 = containerModel.getThemeColors();
                if (themeColors2 != null) {
                    accentColor = themeColors2.getThemePrimaryBgColor();
                }
            }
            colors[0] = StringUtils.parseColorOrDefault(accentColor);
            refreshContainer.setColorSchemeColors(colors);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            applyTheme((ContainerModel) obj);
            return Unit.INSTANCE;
        }
    }

    // Passes the current translations on to the feed adapter
    private final class TranslationObserver extends Lambda implements Function1 {
        TranslationObserver() {
            super(1);
        }

        /**
         * The value is handed to the adapter as received, null included, with no check here.
         */
        public final void applyTranslation(Translation translation) {
            HomeFeedFragment.adapterOf(HomeFeedFragment.this).setTranslation(translation);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            applyTranslation((Translation) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Has no members; the public constructor only takes a marker argument and delegates to the
     * private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }
}
