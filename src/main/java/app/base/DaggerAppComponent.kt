package app.base

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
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
import app.fragment.FragmentContextFix
import com.zenredor.App
import com.zenredor.ui.launcher.LauncherViewModel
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

    class Builder internal constructor() {
        private var contextModule: ApplicationContextModule? = null

        fun applicationContextModule(module: ApplicationContextModule): Builder {
            contextModule = module
            return this
        }

        fun build(): DaggerAppComponent =
            DaggerAppComponent(checkNotNull(contextModule) { "ApplicationContextModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    private val module = AppModule()
    private val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule)

    // The bindings, each built once on first use.
    val appErrors by lazy { ApplicationCallbackFactory.get(module) }
    val appConfig by lazy { CurrencyProvider.provideCurrency(module) }
    val appPreferences by lazy { DevicePropertiesFactory.get(module) }
    val translationHolder by lazy { LocaleProvider.provideLocale(module) }
    val languageRepository by lazy { LanguageRepositoryFactory.get(module) }
    val database by lazy { DatabaseProvider.provideDatabase(module, context) }
    val networkInfo by lazy { NetworkInfoProvider.provideNetworkInfo(module, context, appErrors) }
    val restApi by lazy {
        RestApiProvider.provideRestApi(module, appErrors, module.provideRestDataProvider(languageRepository), networkInfo)
    }
    val userRepository by lazy { RepositoryProvider.provideRepository(module, restApi, database) }
    val userPermissionsRepository by lazy {
        SearchHistoryProvider.provideSearchHistory(module, userRepository, languageRepository, restApi)
    }
    val homeFeedRepository by lazy { HomeFeedRepositoryFactory.get(module, userRepository, restApi, database) }
    val adsContainerRepository by lazy { AdsContainerRepositoryFactory.get(module, userRepository, restApi) }
    val containerRepository by lazy {
        BasketProvider.provideBasket(module, userRepository, userPermissionsRepository, homeFeedRepository,
            adsContainerRepository, languageRepository, restApi, database)
    }
    val onboardingRepository by lazy { CouponProvider.provideCoupon(module, userRepository, containerRepository, restApi) }
    val dataProvider by lazy { CacheProvider.provideCache(module, context, languageRepository, onboardingRepository) }
    val applicationRepository by lazy { ApplicationRepositoryFactory.get(module, restApi, database) }
    val authProvider by lazy {
        PaymentProvider.providePayment(module, applicationRepository, userRepository, containerRepository,
            dataProvider, appConfig)
    }
    val translationLoader by lazy { MessagingProvider.provideMessaging(module, restApi, languageRepository, appConfig) }
    val loginModeResolver by lazy { LauncherProvider.provideLauncher(module, appConfig) }
    val analyticsRepository by lazy { ClientProvider.provideClient(module, restApi) }
    val calendarUseCase by lazy { ConfigProvider.provideConfig(module) }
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

    private val viewModels: Map<Class<*>, () -> ViewModel> = mapOf(
        LauncherViewModel::class.java to {
            LauncherViewModel(authProvider, userRepository, dataProvider, translationLoader, loginModeResolver,
                cdpTrackingAppInfo, appPreferences)
        },
    )

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        viewModels.mapValues { (_, create) -> Provider { create() } }

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    private val viewModelComponentBuilder = object : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        override fun build(): ViewModelComponent = this@DaggerAppComponent
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModels.keys.associateWith { true }, viewModelComponentBuilder)

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
        override fun build(): ActivityRetainedComponent = this@DaggerAppComponent
    }

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = RetainedLifecycleImpl()

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        override fun activity(activity: android.app.Activity): ActivityComponentBuilder = this
        override fun build(): ActivityComponent = this@DaggerAppComponent
    }

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
        override fun build(): FragmentComponent = this@DaggerAppComponent
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun getFlags(): Set<Boolean> = emptySet()

    // Nothing in the app has injected fields: each inject method has nothing to set.
    override fun injectApp(app: App) {}

}
