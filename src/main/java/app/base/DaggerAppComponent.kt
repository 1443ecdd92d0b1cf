/*
 * Builds the app's whole object graph and serves it to Hilt's lookups. The Builder takes the
 * ApplicationContextModule, whose Context feeds the bindings that need one. Each binding is a lazy
 * property that reads its own dependencies on first use, so nothing is built until a screen or
 * view model asks for it. Hilt's entry-point lookups cast the component to the interface they
 * need, so this one object implements all of them, and every component builder it hands out
 * returns the same object. View models come from one map of factory lambdas, which builds a new
 * view model around the shared bindings on each request.
 */
package app.base

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.container.ContainerRepository
import app.di.AccountProvider
import app.di.AddressProvider
import app.di.AdsContainerRepositoryFactory
import app.di.AnalyticsProvider
import app.di.AppModule
import app.di.ApplicationCallbackFactory
import app.di.ApplicationRepositoryFactory
import app.di.BasketProvider
import app.di.BookmarkProvider
import app.di.CacheProvider
import app.di.CartProvider
import app.di.CatalogProvider
import app.di.ChatProvider
import app.di.CheckoutProvider
import app.di.ClientProvider
import app.di.ConfigProvider
import app.di.ContactProvider
import app.di.ContainerFilterRepositoryFactory
import app.di.CouponProvider
import app.di.CurrencyProvider
import app.di.DatabaseProvider
import app.di.DatabaseSyncProvider
import app.di.DeliveryProvider
import app.di.DevicePropertiesFactory
import app.di.FavoritesProvider
import app.di.FileRepositoryFactory
import app.di.HomeFeedRepositoryFactory
import app.di.InvoiceProvider
import app.di.LanguageRepositoryFactory
import app.di.LauncherProvider
import app.di.LeadsRepositoryFactory
import app.di.LeadsUseCaseFactory
import app.di.ListingProvider
import app.di.LocaleProvider
import app.di.LocationProvider
import app.di.MediaProvider
import app.di.MessagingProvider
import app.di.NetworkInfoProvider
import app.di.NotificationProvider
import app.di.OrderProvider
import app.di.PaymentProvider
import app.di.PricingProvider
import app.di.ProfileProvider
import app.di.ReportProvider
import app.di.RepositoryProvider
import app.di.ReservationProvider
import app.di.RestApiProvider
import app.di.ReturnsProvider
import app.di.ReviewProvider
import app.di.SearchHistoryProvider
import app.di.SearchProvider
import app.di.SessionProvider
import app.di.SessionRatingUseCaseFactory
import app.di.SessionRepositoryFactory
import app.di.SettingsProvider
import app.di.ShippingProvider
import app.di.SubscriptionProvider
import app.di.SwipeRepositoryFactory
import app.di.SwipeUseCaseFactory
import app.di.TokenProvider
import app.di.TrackingProvider
import app.di.UserIdentityProvider
import app.di.WishlistProvider
import app.login2.UserRepository
import app.fragment.FragmentContextFix
import com.zenredor.App
import com.zenredor.ui.launcher.LauncherViewModel
import bitmap.UriFileHandler
import com.zenredor.external.lannelio.LanneLioViewModel
import com.zenredor.external.lannelio.location.EnableLocationOptInViewModel
import com.zenredor.ui.base.BaseViewModel
import com.zenredor.ui.login.LoginViewModel
import com.zenredor.ui.main.MainViewModel
import com.zenredor.ui.main.filter.FilterViewModel
import com.zenredor.ui.main.menu.MenuViewModel
import com.zenredor.ui.main.menu.belvaVo.BelvaVoViewModel
import com.zenredor.ui.main.menu.chat.ChatListViewModel
import com.zenredor.ui.main.menu.chat.ChatViewModel
import com.zenredor.ui.main.menu.homefeed.HomeFeedViewModel
import com.zenredor.ui.main.menu.more.MoreViewModel
import com.zenredor.ui.main.menu.more.switchevent.SwitchEventViewModel
import com.zenredor.ui.main.menu.notifications.NotificationsViewModel
import com.zenredor.ui.main.menu.schedule.ScheduleViewModel
import com.zenredor.ui.main.menu.schedule.eventProgram.EventFilterViewModel
import com.zenredor.ui.main.menu.schedule.eventProgram.EventProgramViewModel
import com.zenredor.ui.main.menu.schedule.eventProgram.session.SessionDetailsViewModel
import com.zenredor.ui.main.menu.schedule.meeting.CreateMeetingViewModel
import com.zenredor.ui.main.menu.schedule.meeting.MeetingListViewModel
import com.zenredor.ui.main.menu.schedule.meeting.MeetingViewModel
import com.zenredor.ui.main.menu.schedule.meeting.PersonalMessageViewModel
import com.zenredor.ui.main.menu.schedule.meeting.filter.ScheduleFilterViewModel
import com.zenredor.ui.main.menu.swipe.SwipeMatchDialogViewModel
import com.zenredor.ui.main.menu.swipe.SwipeViewModel
import com.zenredor.ui.main.other.about.AboutViewModel
import com.zenredor.ui.main.other.barcode.BarcodeViewModel
import com.zenredor.ui.main.other.tickets.TicketWalletViewModel
import com.zenredor.ui.main.other.webvew.WebViewViewModel
import com.zenredor.ui.main.profile.listExpanded.ListExpandedViewModel
import com.zenredor.ui.main.profile.listExpanded.sort.SortViewModel
import com.zenredor.ui.main.profile.listProfile.ListProfileViewModel
import com.zenredor.ui.main.profile.thing.ObnoRelViewModel
import com.zenredor.ui.main.profile.thing.ThingMainViewModel
import com.zenredor.ui.main.profile.thing.leads.ProfileLeadsViewModel
import com.zenredor.ui.main.profile.user.ProfileIxleBexViewModel
import com.zenredor.ui.main.profile.user.ProfileQRCodeViewModel
import com.zenredor.ui.main.profile.user.ProfileViewModel
import com.zenredor.ui.main.search.GlobalSearchViewModel
import com.zenredor.ui.onboarding.OnboardingActivityViewModel
import com.zenredor.ui.onboarding.ixleBex.OnboardingIxleBexViewModel
import com.zenredor.ui.onboarding.metadata.OnboardingMetadataViewModel
import com.zenredor.ui.onboarding.notifications.NotificationsOnboardingViewModel
import user.UserUseCase
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The app's component, written by hand in place of the one Hilt would generate. One object plays
 * the singleton, activity-retained, activity, fragment and view-model components: nothing in the app
 * is scoped below the application and no screen has injected fields, so each inject method has
 * nothing to set. It holds one instance of each binding, built through [AppModule] and the
 * app/di factories, and hands the view models to Hilt's view-model factory.
 */
class DaggerAppComponent private constructor(contextModule: ApplicationContextModule) :
    BaseServiceComponent,
    BaseFragmentComponent,
    BaseActivityComponent,
    BaseViewComponent,
    ComponentBase,
    GeneratedComponent,
    AppInjector,
    ActivityRetainedComponent,
    ActivityComponent,
    FragmentComponent,
    ViewModelComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    DefaultViewModelFactories.FragmentEntryPoint,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    FragmentContextFix.FragmentContextFlagEntryPoint {

    /**
     * Gathers the single required module before the component exists; the constructor is internal
     * and the component's constructor is private, so outside code goes through builder().
     */
    class Builder internal constructor() {
        /**
         * Stays null until applicationContextModule is called; build() will not run while it is
         * null.
         */
        private var contextModule: ApplicationContextModule? = null

        /**
         * Returns the same Builder so calls can chain; a second call replaces the module set by
         * the first.
         */
        fun applicationContextModule(module: ApplicationContextModule): Builder {
            contextModule = module
            return this
        }

        /**
         * checkNotNull throws IllegalStateException with this message when no module was set, so a
         * missing call fails here rather than later, when the first binding that needs a Context
         * is read.
         */
        fun build(): DaggerAppComponent =
            DaggerAppComponent(checkNotNull(contextModule) { "ApplicationContextModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    /**
     * One AppModule for the component's whole life; every factory and provider below receives this
     * same instance.
     */
    private val module = AppModule()
    /**
     * Read once at construction. The view-model factories below cast it to Application, and that
     * cast holds only if the module was given the Application object itself; any other Context
     * throws ClassCastException when one of those view models is created.
     */
    private val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule)

    /**
     * The signed-in user and the current event are each kept in one LiveData, observed from the
     * start: a screen that reads one once finds what the main screen loaded.
     */
    private fun <T> keptCurrent(live: LiveData<T>): LiveData<T> =
        live.also { Handler(Looper.getMainLooper()).post { it.observeForever { } } }

    /** Each caller gets its own LiveData, following the kept one and holding its value at once. */
    private fun <T> following(kept: LiveData<T>): LiveData<T> =
        (if (kept.isInitialized) MediatorLiveData<T>(kept.value) else MediatorLiveData<T>())
            .apply { addSource(kept) { value = it } }

    // The bindings, each built once on first use.
    val appErrors by lazy { ApplicationCallbackFactory.get(module) }
    /**
     * Each binding is a lazy in Kotlin's default synchronized mode: the first read builds it under
     * a lock, and later reads from any thread return the same object. A binding reads its
     * dependencies inside its initializer, so declaration order does not matter. For example, the
     * first read of restApi also builds appErrors, languageRepository and networkInfo if they are
     * not built yet. No binding may reach itself through its own dependencies.
     */
    val appConfig by lazy { CurrencyProvider.provideCurrency(module) }
    val appPreferences by lazy { DevicePropertiesFactory.get(module) }
    val translationHolder by lazy { LocaleProvider.provideLocale(module) }
    val languageRepository by lazy { LanguageRepositoryFactory.get(module) }
    /**
     * One database for the process, shared by userRepository, containerRepository,
     * applicationRepository, homeFeedRepository, meetingApi, chatRepository, leadsRepository,
     * dorviRoSource and notificationRepository.
     */
    val database by lazy { DatabaseProvider.provideDatabase(module, context) }
    /**
     * Takes appErrors, so reading networkInfo first also builds appErrors.
     */
    val networkInfo by lazy { NetworkInfoProvider.provideNetworkInfo(module, context, appErrors) }
    /**
     * provideRestDataProvider runs inside this initializer, so exactly one data provider is made,
     * bound to languageRepository and held only by restApi.
     */
    val restApi by lazy {
        RestApiProvider.provideRestApi(module, appErrors, module.provideRestDataProvider(languageRepository), networkInfo)
    }
    /**
     * The inner repository is wrapped so that getPendingLiveData hands out followers of one kept
     * LiveData instead of whatever the inner repository returns on each call.
     */
    val userRepository: UserRepository by lazy {
        val repository = RepositoryProvider.provideRepository(module, restApi, database)
        // The inner getPendingLiveData is called only once, here. keptCurrent observes the result
        // forever, posting that to the main looper because LiveData accepts observeForever only on
        // the main thread.
        val current = keptCurrent(repository.getPendingLiveData())
        // Kotlin delegation forwards every other UserRepository method to repository unchanged.
        // Calls the inner repository makes on itself still reach its own getPendingLiveData, not
        // this override.
        object : UserRepository by repository {
            // Example: once the main screen's load has put a user into current, a screen opened
            // later gets a MediatorLiveData created with that user, so its observer receives it at
            // once. Before any value has arrived, the follower starts empty and fills on the next
            // emission.
            override fun getPendingLiveData() = following(current)
        }
    }
    val userPermissionsRepository by lazy {
        SearchHistoryProvider.provideSearchHistory(module, userRepository, languageRepository, restApi)
    }
    val homeFeedRepository by lazy { HomeFeedRepositoryFactory.get(module, userRepository, restApi, database) }
    val adsContainerRepository by lazy { AdsContainerRepositoryFactory.get(module, userRepository, restApi) }
    /**
     * Arguments are evaluated before provideBasket runs, so building this also builds
     * userRepository, userPermissionsRepository, homeFeedRepository, adsContainerRepository,
     * languageRepository, restApi and database.
     */
    val containerRepository: ContainerRepository by lazy {
        val repository = BasketProvider.provideBasket(module, userRepository, userPermissionsRepository, homeFeedRepository,
            adsContainerRepository, languageRepository, restApi, database)
        // Same pattern as userRepository: the inner getContainer is read once and kept observed,
        // and the override below gives each caller its own follower that starts with the current
        // event when there is one.
        val current = keptCurrent(repository.getContainer())
        object : ContainerRepository by repository {
            override fun getContainer() = following(current)
        }
    }
    /**
     * Needs containerRepository, so the first read pulls in the whole container chain above.
     */
    val onboardingRepository by lazy { CouponProvider.provideCoupon(module, userRepository, containerRepository, restApi) }
    val dataProvider by lazy { CacheProvider.provideCache(module, context, languageRepository, onboardingRepository) }
    val applicationRepository by lazy { ApplicationRepositoryFactory.get(module, restApi, database) }
    /**
     * Needs applicationRepository, userRepository, containerRepository, dataProvider and
     * appConfig, so the first read of authProvider builds most of the graph above it.
     */
    val authProvider by lazy {
        PaymentProvider.providePayment(module, applicationRepository, userRepository, containerRepository,
            dataProvider, appConfig)
    }
    val translationLoader by lazy { MessagingProvider.provideMessaging(module, restApi, languageRepository, appConfig) }
    val loginModeResolver by lazy { LauncherProvider.provideLauncher(module, appConfig) }
    /**
     * The one AnalyticsRepository through which every CDP tracker below posts.
     */
    val analyticsRepository by lazy { ClientProvider.provideClient(module, restApi) }
    val calendarUseCase by lazy { ConfigProvider.provideConfig(module) }
    /**
     * The six CDP trackers each get the same four shared objects and are each built once, so every
     * view model handed a tracker shares that instance; cdpTrackingAction, for example, goes to
     * eight view models.
     */
    val cdpTrackingAppInfo by lazy {
        SearchProvider.provideSearch(module, analyticsRepository, applicationRepository, userRepository, calendarUseCase)
    }
    val cdpTrackingAction by lazy {
        ListingProvider.provideListing(module, analyticsRepository, applicationRepository, userRepository, calendarUseCase)
    }
    val cdpTrackingScreenView by lazy {
        ShippingProvider.provideShipping(module, analyticsRepository, applicationRepository, userRepository, calendarUseCase)
    }
    val cdpTrackingBannerAds by lazy {
        FavoritesProvider.provideFavorites(module, analyticsRepository, applicationRepository, userRepository, calendarUseCase)
    }
    val cdpTrackingLeadNotes by lazy {
        ReviewProvider.provideReview(module, analyticsRepository, applicationRepository, userRepository, calendarUseCase)
    }
    val cdpTrackingNavItem by lazy {
        BookmarkProvider.provideBookmark(module, analyticsRepository, applicationRepository, userRepository, calendarUseCase)
    }
    val timeZoneUseCase by lazy { UserIdentityProvider.provideUserIdentity(module) }
    /**
     * Built around the one timeZoneUseCase; the same formatter goes to seven view models.
     */
    val meetingTimeFormatter by lazy { ProfileProvider.provideProfile(module, timeZoneUseCase) }
    val thingRepository by lazy { AccountProvider.provideAccount(module, userRepository, restApi) }
    /**
     * Built on the shared thingRepository rather than on its own copy.
     */
    val thingListRepository by lazy { CartProvider.provideCart(module, thingRepository) }
    val eventProgramFilterRepository by lazy { CatalogProvider.provideCatalog(module, restApi) }
    /**
     * One meetingApi behind meetingSyncHelper, meetingStatusActions, chatMeetingUseCase and each
     * CreateMeetingViewModel's own invoice object, as well as several view models directly.
     */
    val meetingApi by lazy { MediaProvider.provideMedia(module, userRepository, restApi, database) }
    /**
     * A single instance shared by meetingSyncHelper, MainViewModel and ScheduleFilterViewModel;
     * whatever state it holds is the same for all three.
     */
    val meetingFilter by lazy { NotificationProvider.provideNotification(module) }
    val meetingSyncHelper by lazy { ChatProvider.provideChat(module, userRepository, meetingFilter, meetingApi) }
    val meetingStatusActions by lazy { CheckoutProvider.provideCheckout(module, userRepository, meetingApi, thingRepository) }
    val ratingRepository by lazy { ContactProvider.provideContact(module, userRepository, restApi) }
    /**
     * ratingRepository is shared with attendanceApi, so ratings from either path go through one
     * object.
     */
    val ratingUseCase by lazy { ReturnsProvider.provideReturns(module, userRepository, ratingRepository) }
    val chatRepository by lazy { DatabaseSyncProvider.provideDatabaseSync(module, restApi, database) }
    /**
     * chatRepository also goes straight to ChatViewModel and SwipeMatchDialogViewModel, next to
     * this use case.
     */
    val chatMeetingUseCase by lazy { SubscriptionProvider.provideSubscription(module, chatRepository, meetingApi) }
    /**
     * A single instance shared by eventProgramUseCase and by the Main, Menu, Schedule, EventFilter
     * and SessionDetails view models.
     */
    val filterState by lazy {
        DeliveryProvider.provideDelivery(module, userRepository, eventProgramFilterRepository, languageRepository)
    }
    val eventProgramRepository by lazy { TrackingProvider.provideTracking(module, userRepository, restApi) }
    /**
     * Holds the shared containerRepository and filterState, and is itself shared by seven view
     * models.
     */
    val eventProgramUseCase by lazy {
        PricingProvider.providePricing(module, containerRepository, eventProgramRepository, filterState,
            timeZoneUseCase, languageRepository)
    }
    val leadsRepository by lazy { LeadsRepositoryFactory.get(module, userRepository, restApi, database) }
    /**
     * The leads use case gets networkInfo next to its repository.
     */
    val leadsUseCase by lazy { LeadsUseCaseFactory.get(module, leadsRepository, networkInfo) }
    /**
     * Combines the shared container, thing and leads repositories; SwipeViewModel and
     * ThingMainViewModel both receive this one instance.
     */
    val connectionDataSource by lazy {
        OrderProvider.provideOrder(module, containerRepository, thingRepository, leadsRepository)
    }
    val dorviRoSource by lazy { ReportProvider.provideReport(module, userRepository, restApi, database) }
    /**
     * A single instance shared by searchRepository and by the Filter, Sort and ListExpanded view
     * models.
     */
    val filterController by lazy { ContainerFilterRepositoryFactory.get(module, containerRepository) }
    val searchRepository by lazy {
        ReservationProvider.provideReservation(module, filterController, adsContainerRepository, thingRepository)
    }
    val scanApi by lazy { SessionProvider.provideSession(module, userRepository, restApi) }
    /**
     * Built on scanApi, which MainViewModel also receives directly.
     */
    val scanStore by lazy { TokenProvider.provideToken(module, scanApi) }
    val userRemoteSource by lazy { SettingsProvider.provideSettings(module, restApi) }
    val notificationRepository by lazy { WishlistProvider.provideWishlist(module, userRepository, restApi, database) }
    val fileDownloader by lazy { FileRepositoryFactory.get(module, context) }
    /**
     * Wraps the same fileDownloader that MainViewModel and TicketWalletViewModel receive directly.
     */
    val downloadRepository by lazy { AnalyticsProvider.provideAnalytics(module, fileDownloader) }
    val idNameHandler by lazy { AddressProvider.provideAddress(module) }
    val scheduleSource by lazy { SessionRepositoryFactory.get(module, userRepository, restApi) }
    /**
     * Built on the same scheduleSource that SessionDetailsViewModel also receives.
     */
    val attendanceApi by lazy { SessionRatingUseCaseFactory.get(module, scheduleSource, ratingRepository) }
    val swipeRepository by lazy { SwipeRepositoryFactory.get(module, userRepository, restApi) }
    val swipeUseCase by lazy { SwipeUseCaseFactory.get(module, swipeRepository) }
    /**
     * Made by AppModule directly rather than through a factory object; still built only once.
     */
    val globalSearchSource by lazy { module.provideSessionRepository(userRepository, restApi) }
    /**
     * Gets the wrapped userRepository, so its pending-user reads go through the kept LiveData.
     */
    val userUseCase by lazy { UserUseCase(userRepository) }
    val uriFileHandler by lazy { UriFileHandler() }

    /**
     * The lambdas are stored, not run: each request builds a new view model, while the bindings it
     * reads are the component's single instances, built on first use. getHiltViewModelMap and
     * getHiltInternalFactoryFactory both read this map, so adding an entry here makes a view model
     * both creatable and routed to this component.
     */
    private val viewModels: Map<Class<*>, () -> ViewModel> = mapOf(
        LauncherViewModel::class.java to {
            LauncherViewModel(authProvider, userRepository, dataProvider, translationLoader, loginModeResolver,
                cdpTrackingAppInfo, appPreferences)
        },
        LoginViewModel::class.java to {
            LoginViewModel(loginModeResolver, authProvider, cdpTrackingAppInfo, userRemoteSource, containerRepository,
                appConfig, translationHolder)
        },
        MainViewModel::class.java to {
            // Gets both meetingFilter and filterState, the same instances the schedule and filter
            // screens change.
            MainViewModel(appErrors, containerRepository, dorviRoSource, userRepository, dataProvider, cdpTrackingAppInfo,
                cdpTrackingScreenView, filterState, meetingFilter, scanApi, fileDownloader, calendarUseCase,
                appPreferences, translationHolder)
        },
        BaseViewModel::class.java to { BaseViewModel(appErrors, networkInfo) },
        MenuViewModel::class.java to {
            // Relies on the Application cast described at the context field.
            MenuViewModel(userRepository, containerRepository, filterState, context as Application, translationHolder)
        },
        LanneLioViewModel::class.java to { LanneLioViewModel(containerRepository, translationHolder, appPreferences) },
        EnableLocationOptInViewModel::class.java to { EnableLocationOptInViewModel(translationHolder) },
        FilterViewModel::class.java to { FilterViewModel(filterController, containerRepository, translationHolder) },
        BelvaVoViewModel::class.java to { BelvaVoViewModel(translationHolder, containerRepository) },
        ChatListViewModel::class.java to {
            ChatListViewModel(chatMeetingUseCase, containerRepository, userRepository, cdpTrackingScreenView,
                translationHolder)
        },
        ChatViewModel::class.java to {
            ChatViewModel(chatMeetingUseCase, thingRepository, containerRepository, userRepository, chatRepository,
                meetingApi, cdpTrackingAction, meetingTimeFormatter, translationHolder)
        },
        HomeFeedViewModel::class.java to {
            HomeFeedViewModel(userRepository, homeFeedRepository, containerRepository, cdpTrackingScreenView,
                meetingTimeFormatter, translationHolder)
        },
        MoreViewModel::class.java to {
            MoreViewModel(containerRepository, userRepository, eventProgramUseCase, adsContainerRepository,
                cdpTrackingBannerAds, cdpTrackingNavItem, appConfig, translationHolder)
        },
        SwitchEventViewModel::class.java to {
            SwitchEventViewModel(containerRepository, userRepository, dataProvider, translationHolder)
        },
        NotificationsViewModel::class.java to {
            NotificationsViewModel(notificationRepository, containerRepository, translationHolder)
        },
        ScheduleViewModel::class.java to {
            ScheduleViewModel(filterState, cdpTrackingScreenView, appPreferences, appConfig, containerRepository,
                translationHolder)
        },
        EventFilterViewModel::class.java to {
            EventFilterViewModel(filterState, eventProgramUseCase, containerRepository, translationHolder)
        },
        EventProgramViewModel::class.java to {
            EventProgramViewModel(translationHolder, eventProgramUseCase, cdpTrackingScreenView, cdpTrackingAction,
                cdpTrackingBannerAds, adsContainerRepository, containerRepository, userRepository, meetingTimeFormatter)
        },
        SessionDetailsViewModel::class.java to {
            // attendanceApi and scheduleSource here share one scheduleSource underneath.
            SessionDetailsViewModel(containerRepository, userRepository, attendanceApi, scheduleSource, meetingApi,
                filterState, eventProgramUseCase, cdpTrackingAction, appPreferences, appConfig, meetingTimeFormatter,
                translationHolder)
        },
        CreateMeetingViewModel::class.java to {
            // Each booking screen holds its own date, time and place, not those of the last one.
            CreateMeetingViewModel(containerRepository, userRepository, thingRepository, InvoiceProvider.provideInvoice(module, meetingApi),
                cdpTrackingAction, meetingTimeFormatter, translationHolder)
        },
        MeetingListViewModel::class.java to {
            MeetingListViewModel(translationHolder, userRepository, containerRepository, meetingSyncHelper,
                thingRepository, meetingApi, eventProgramUseCase, ratingUseCase, cdpTrackingAction, meetingTimeFormatter)
        },
        MeetingViewModel::class.java to {
            MeetingViewModel(userRepository, containerRepository, meetingStatusActions, meetingApi, ratingUseCase,
                cdpTrackingAction, meetingTimeFormatter, appPreferences, translationHolder)
        },
        PersonalMessageViewModel::class.java to { PersonalMessageViewModel(containerRepository, translationHolder) },
        ScheduleFilterViewModel::class.java to {
            ScheduleFilterViewModel(eventProgramUseCase, meetingFilter, containerRepository, translationHolder)
        },
        SwipeMatchDialogViewModel::class.java to {
            SwipeMatchDialogViewModel(containerRepository, thingRepository, chatRepository, translationHolder)
        },
        SwipeViewModel::class.java to {
            SwipeViewModel(userRepository, containerRepository, swipeUseCase, thingRepository, connectionDataSource,
                cdpTrackingScreenView, cdpTrackingAction, translationHolder)
        },
        AboutViewModel::class.java to { AboutViewModel(containerRepository, translationHolder) },
        BarcodeViewModel::class.java to {
            BarcodeViewModel(context as Application, appPreferences, scanStore, containerRepository, translationHolder)
        },
        TicketWalletViewModel::class.java to {
            TicketWalletViewModel(dorviRoSource, fileDownloader, idNameHandler, translationHolder)
        },
        WebViewViewModel::class.java to { WebViewViewModel(downloadRepository, containerRepository) },
        ListExpandedViewModel::class.java to {
            ListExpandedViewModel(searchRepository, filterController, cdpTrackingScreenView, cdpTrackingBannerAds,
                adsContainerRepository, containerRepository, translationHolder)
        },
        SortViewModel::class.java to { SortViewModel(filterController, containerRepository, translationHolder) },
        ListProfileViewModel::class.java to {
            ListProfileViewModel(thingListRepository, cdpTrackingScreenView, containerRepository, translationHolder)
        },
        ObnoRelViewModel::class.java to {
            ObnoRelViewModel(containerRepository, thingRepository, meetingStatusActions, eventProgramUseCase,
                translationHolder)
        },
        ThingMainViewModel::class.java to {
            ThingMainViewModel(containerRepository, connectionDataSource, cdpTrackingAction, cdpTrackingScreenView,
                cdpTrackingLeadNotes, thingRepository, translationHolder)
        },
        ProfileLeadsViewModel::class.java to {
            // Gets the Context uncast, unlike the Menu and Barcode view models.
            ProfileLeadsViewModel(context, translationHolder, appErrors, leadsUseCase, cdpTrackingLeadNotes,
                containerRepository)
        },
        ProfileIxleBexViewModel::class.java to {
            ProfileIxleBexViewModel(containerRepository, userRepository, onboardingRepository, translationHolder)
        },
        ProfileQRCodeViewModel::class.java to { ProfileQRCodeViewModel(containerRepository, idNameHandler, translationHolder) },
        ProfileViewModel::class.java to {
            ProfileViewModel(containerRepository, userRepository, userUseCase, onboardingRepository, dataProvider,
                uriFileHandler, translationHolder)
        },
        GlobalSearchViewModel::class.java to { GlobalSearchViewModel(globalSearchSource, containerRepository) },
        OnboardingActivityViewModel::class.java to { OnboardingActivityViewModel(userRepository, containerRepository) },
        OnboardingIxleBexViewModel::class.java to {
            OnboardingIxleBexViewModel(containerRepository, userRepository, onboardingRepository, translationHolder,
                appConfig)
        },
        OnboardingMetadataViewModel::class.java to {
            OnboardingMetadataViewModel(containerRepository, languageRepository, onboardingRepository,
                translationHolder, appConfig)
        },
        NotificationsOnboardingViewModel::class.java to {
            NotificationsOnboardingViewModel(containerRepository, translationHolder, appPreferences)
        },
    )

    /**
     * Each Provider runs its lambda on every get(), so a view model requested twice gets two
     * instances.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        viewModels.mapValues { (_, create) -> Provider { create() } }

    /**
     * No view model here uses an assisted factory, so Hilt's assisted lookup finds nothing.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Hilt builds a ViewModelComponent through this before reading the view-model map. Both
     * setters drop their argument, so no view model receives the SavedStateHandle or lifecycle,
     * and none of the constructors above takes either.
     */
    private val viewModelComponentBuilder = object : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        override fun build(): ViewModelComponent = this@DaggerAppComponent
    }

    /**
     * The keys are the view-model classes mapped to true, taken from viewModels, so Hilt routes
     * exactly those classes to getHiltViewModelMap.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModels.keys.associateWith { true }, viewModelComponentBuilder)

    /**
     * Each call returns a new builder object, but every build() yields this same component; the
     * SavedStateHandleHolder is dropped.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
        override fun build(): ActivityRetainedComponent = this@DaggerAppComponent
    }

    /**
     * Returns a new RetainedLifecycleImpl on every call, so a listener added to one returned
     * lifecycle is not held by the object a later call returns.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = RetainedLifecycleImpl()

    /**
     * The activity passed in is dropped; build() returns this component for every activity.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        override fun activity(activity: android.app.Activity): ActivityComponentBuilder = this
        override fun build(): ActivityComponent = this@DaggerAppComponent
    }

    /**
     * The fragment passed in is dropped; build() returns this component for every fragment.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
        override fun build(): FragmentComponent = this@DaggerAppComponent
    }

    /**
     * An empty set binds no value for this Hilt flag, so the library's default applies.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun getFlags(): Set<Boolean> = emptySet()

    // Nothing in the app has injected fields: each inject method has nothing to set.
    override fun injectApp(app: App) {}

    /**
     * These overloads fulfil the Base component interfaces this class implements. If a field
     * marked for injection is added to one of these screens, it stays unset until its method here
     * assigns it.
     */
    override fun accept(fragment: profile.ProfileIxleBexFragment) {}
    override fun accept(listSortFragment: sortfilter.ListSortFragment) {}
    override fun inject(activity: com.zenredor.ui.launcher.LauncherActivity) {}
    override fun inject(belvaVoFragment: belvavo.BelvaVoFragment) {}
    override fun inject(chatFragment: app.chat.list.ChatFragment) {}
    override fun inject(dialog: app.swipe.SwipeMatchDialog) {}
    override fun inject(fragment: com.zenredor.ui.main.search.GlobalSearchFragment) {}
    override fun inject(fragment: com.zenredor.ui.onboarding.ixleBex.OnboardingIxleBexFragment) {}
    override fun inject(fragment: com.zenredor.ui.onboarding.metadata.OnboardingMetadataFragment) {}
    override fun inject(fragment: app.swipe.SwipeFragment) {}
    override fun inject(fragment: app.ui.switchevent.SwitchEventFragment) {}
    override fun inject(fragment: pdfview.TicketWalletFragment) {}
    override fun inject(homeFeedFragment: app.schedule.HomeFeedFragment) {}
    override fun inject(leadsFragment: app.leads.notes.LeadNotesFragment) {}
    override fun inject(onboardingFlowActivity: com.zenredor.ui.onboarding.OnboardingFlowActivity) {}
    override fun inject(profileEditFragment: profile.ProfileEditFragment) {}
    override fun inject(profileQrCodeFragment: profile.ProfileQrCodeFragment) {}
    override fun injectActivity(loginActivity: com.zenredor.ui.login.LoginActivity) {}
    override fun injectBarcodeScanFragment(barcodeScanFragment: scan.BarcodeScanFragment) {}
    override fun injectEventFilterFragment(unsafeCasted: eventfilter.EventFilterFragment) {}
    override fun injectEventProgramFragment(unsafeCasted: com.zenredor.ui.main.menu.schedule.eventProgram.EventProgramFragment) {}
    override fun injectFilterFragment(fragment: app.listfilter.FilterFragment) {}
    override fun injectFragment(myListsFragment: app.listexpanded.ListExpandedFragment) {}
    override fun injectFragment(personalMessageFragment: app.meeting.picker.PersonalMessageFragment) {}
    override fun injectListProfileFragment(listProfileFragment: profile.list.ListProfileFragment) {}
    override fun injectLoginEmailFragment(loginEmailFragment: com.zenredor.ui.login.regular.LoginEmailFragment) {}
    override fun injectLoginEmailLinkFragment(loginEmailLinkFragment: com.zenredor.ui.login.regular.LoginEmailLinkFragment) {}
    override fun injectLoginGuestEmailFragment(loginGuestEmailFragment: com.zenredor.ui.login.regular.LoginGuestEmailFragment) {}
    override fun injectLoginPasswordFragment(loginPasswordFragment: com.zenredor.ui.login.regular.LoginPasswordFragment) {}
    override fun injectMainFragmentActivity(mainFragmentActivity: com.zenredor.ui.main.MainFragmentActivity) {}
    override fun injectMenuFragment(menuFragment: menu.MenuFragment) {}
    override fun injectMoreFragment(fragment: app.ui.MoreFragment) {}
    override fun injectObnoRelFragment(obnoRelFragment: app.obnorel.ObnoRelFragment) {}
    override fun injectScheduleFilterFragment(scheduleFilterFragment: fragments.ScheduleFilterFragment) {}
    override fun injectScheduleFragment(fragment: schedule.ScheduleFragment) {}
    override fun injectSessionDetailsFragment(sessionDetailsFragment: app.session.SessionDetailsFragment) {}
    override fun injectThingMainFragment(thingMainFragment: app.obnorel.ThingMainFragment) {}
    override fun injectWebViewFragment(webViewFragment: com.zenredor.ui.main.other.webvew.WebViewFragment) {}
    /**
     * The onAttached, onChange, onCreateMeetingRequested, onMeetingDetailSelected,
     * onMeetingListReady, onSsoLoginRequested, setFragment and visit methods are further entries
     * of those interfaces, and are empty like the inject methods.
     */
    override fun onAttached(fragment: app.ui.base.NotificationsFragment) {}
    override fun onAttached(fragment: pdfview.TicketWalletFragment2) {}
    override fun onAttached(pdfViewerFragment: pdfview.PdfViewerFragment) {}
    override fun onChange(chatListFragment: app.chat.list.ChatListFragment) {}
    override fun onCreateMeetingRequested(fragment: app.meeting.picker.CreateMeetingFragment) {}
    override fun onMeetingDetailSelected(fragment: app.meeting.picker.MeetingDetailFragment) {}
    override fun onMeetingListReady(mListFragment: com.zenredor.ui.main.menu.schedule.meeting.MeetingListFragment) {}
    override fun onSsoLoginRequested(fragment: com.zenredor.ui.login.ssopass.LoginSsoPasswordFragment) {}
    override fun setFragment(fragment: floorplan.FloorPlanFragment) {}
    override fun visitAboutFragment(aboutFragment: app.ui.about.AboutFragment) {}
    override fun visitCreatePassword(loginCreatePasswordFragment: com.zenredor.ui.login.badge.LoginCreatePasswordFragment) {}
    override fun visitLoginBadge(loginBadgeFragment: com.zenredor.ui.login.badge.LoginBadgeFragment) {}

}
