package app.di;

import android.content.Context;
import android.os.Environment;

import at.intros.api.NetworkInfo;
import at.intros.api.RestApi;
import at.intros.api.RestApiImpl;
import at.intros.api.RestDataProvider;

import app.analytics.AnalyticsRepository;
import app.analytics.CalendarExportRepository;
import app.analytics.CalendarEventRepositoryImpl;
import app.analytics.CalendarReminderRepository;
import app.analytics.CalendarReminderRepositoryImpl;
import app.analytics.CalendarAlarmRepository;
import app.analytics.CalendarRepository;
import app.analytics.CalendarRepositoryImpl;
import app.analytics.CalendarSyncRepository;
import app.analytics.CalendarSyncRepositoryImpl;
import app.analytics.CalendarEventRepository;
import app.analytics.ItemTrackerImpl;
import app.analytics.RestAnalyticsRepository;
import app.analytics.ScreenTrackerImpl;

import app.calendar.CalendarUseCase;
import app.calendar.CalendarUseCaseImpl;
import app.calendar.TimeZoneUseCase;
import app.calendar.TimeZoneUseCaseImpl;

import app.database.DatabaseCallback;
import app.errors.AppErrors;
import app.errors.ApplicationCallbackImpl;

import app.homefeed.HomeFeedRepository;
import app.homefeed.HomeFeedRepositoryImpl;
import app.language.LanguageRepository;
import app.language.LanguageRepositoryImpl;
import app.files.LocaleProvider;
import app.download.DownloadRepository;
import app.download.DownloadRepositoryImpl;
import app.download.FileDownloader;
import app.download.FileRepositoryImpl;
import app.swipe.SwipeRepository;
import app.swipe.SwipeRepositoryImpl;
import app.swipe.SwipeUseCase;
import app.swipe.SwipeUseCaseImpl;
import app.barcode.BarcodeRepository;
import app.barcode.BarcodeUseCase;
import app.barcode.BarcodeUseCaseImpl;
import app.barcode.RemoteBarcodeRepository;

import app.callbacks.IdNameHandler;
import app.callbacks.SettingsRepositoryImpl;
import app.callbacks.UriResolver;
import app.callbacks.DeviceCapabilityRepositoryImpl;

import app.data.AppDataProvider;
import app.data.DataProvider;

import app.agenda.filter.FilterController;
import app.agenda.filter.FilterState;
import app.agenda.filter.AgendaFilterViewModel;
import app.agenda.filter.FilterViewModel2;
import app.agenda.filter.MeetingFilter;
import app.agenda.filter.MeetingFilterImpl;
import app.agenda.filter.RemoteEventFilterRepository;
import app.attendance.ScheduleSource;

import app.chat.ChatRepository;
import app.chat.ChatRepositoryImpl;
import app.chat.MeetingChatRepository;
import app.chat.MeetingChatRepositoryImpl;

import app.container.ContainerRepository;
import app.container.ContainerRepositoryImpl;

import app.eventprogram.EventProgramRepository;
import app.eventprogram.EventProgramUseCase;
import app.eventprogram.EventProgramUseCaseImpl;
import app.eventprogram.RemoteEventProgramRepository;

import app.team.LeadsRepository;
import app.team.LeadsUseCase;
import app.team.LeadsUseCaseImpl;
import app.team.TeamRepository;

import app.listexpanded2.ListExpandedRepositoryImpl;
import app.listexpanded2.SearchRepository;

import app.thinglist.ThingListRepository;
import app.thinglist.ThingListRepositoryImpl;

import app.container.ContainerRepository2;
import app.meeting.MeetingBookingViewModel;
import app.meeting.MeetingStatusActions;
import app.meeting.MeetingStatusActionsImpl;
import app.meeting.MeetingStore;
import app.meeting.MeetingStoreImpl;
import app.meeting.MeetingSyncHelper;
import app.meeting.MeetingSyncHelperImpl;

import app.user.OnboardingRepository;
import app.user.OnboardingRepositoryImpl;

import app.config.ApplicationRepository;
import app.config.ConfigRepository;

import app.notification.NotificationRepository;
import app.notification.NotificationRepositoryImpl;

import app.dorviro.DorviRoRepository;
import app.dorviro.DorviRoRepositoryImpl;

import app.globalsearch.GlobalSearchRepository;
import app.globalsearch.GlobalSearchUseCaseImpl;

import app.session.SessionRatingUseCase;
import app.session.SessionRatingUseCaseImpl;
import app.session.SessionRepository;
import app.session.SessionUseCaseImpl;

import app.connections.ConnectionSyncRepository;
import app.connections.ConnectionSyncRepositoryImpl;
import app.connections.ThingRepository;
import app.connections.ThingRepository2;

import app.image.ConnectivityMonitor;
import app.image.MeetingTimeFormatter;

import app.ads.AdsContainerRepository;
import app.ads.AdsContainerRepositoryImpl;

import app.launcher.TranslationLoader;

import app.login2.UserLocalStore;
import app.login2.UserLocalStoreImpl;
import app.login2.UserRemoteSource;
import app.login2.UserRepository;
import app.login2.UserRepositoryImpl;

import app.login2.UserSessionStore;
import app.login2.UserSessionStoreImpl;

import ratings.RatingRepository;
import ratings.RatingUseCase;
import ratings.RatingUseCaseImpl;
import app.ratings.RemoteRatingRepository;

import permissions.UserPermissionRepository;
import permissions.UserPermissionsRepository;

import appconfig.AppConfig;
import appconfig.AppPreferences;
import appconfig.AppRestDataProvider;
import appconfig.TranslationHolder;

import com.zenredor.database.GripDatabase;
import com.zenredor.ui.launcher.LoginModeResolver;

import java.io.File;

/**
 * Provider methods for the app's object graph. The class has no fields and caches nothing, and
 * every method except provideAppProperties builds a new object on each call. Sharing one instance
 * is up to the caller. Build order follows the parameters: LanguageRepository before
 * RestDataProvider, and AppErrors before NetworkInfo. Those three come before RestApi, which most
 * repositories take.
 */
public final class AppModule {
	/**
	 * RestApi needs this provider, so LanguageRepository has to exist before RestApi can be built.
	 */
	public RestDataProvider provideRestDataProvider(final LanguageRepository languageRepository) {
		return new AppRestDataProvider(languageRepository);
	}

	public AppErrors provideApplicationCallback() {
		return new ApplicationCallbackImpl();
	}

	/**
	 * Returns AppConfig.getInstance() instead of constructing a new object, unlike every other
	 * provider here.
	 */
	public AppConfig provideAppProperties() {
		AppConfig appConfig = AppConfig.getInstance();
		return appConfig;
	}

	public LoginModeResolver provideLauncherPresenter(final AppConfig properties) {
		return new LoginModeResolver(properties);
	}

	public TranslationHolder provideAnalyticsTracker() {
		return new TranslationHolder();
	}

	/**
	 * Files go under the app's cache directory, which Android may clear when storage runs low.
	 * Nothing kept there should be expected to persist.
	 */
	public FileDownloader provideCacheFileRepository(final Context context) {
		final File cacheDir = context.getCacheDir();
		return new FileRepositoryImpl(cacheDir);
	}

	public AppPreferences provideDeviceProperties() {
		return new AppPreferences();
	}

	public ApplicationRepository provideApplicationRepository(
			final RestApi restApi,
			final GripDatabase db) {
		return new ConfigRepository(restApi, db);
	}

	public SwipeRepository provideSwipeRepository(
			final UserRepository userRepository,
			final RestApi restApi) {
		return new SwipeRepositoryImpl(userRepository, restApi);
	}

    /**
     * Needs OnboardingRepository, which itself needs ContainerRepository, so both must be built
     * before this one.
     */
    public DataProvider provideSplashRepository(final Context context, final LanguageRepository languageRepository, final OnboardingRepository onboardingRepository) {
	    return new AppDataProvider(context, languageRepository, onboardingRepository);
    }

	public NotificationRepository provideNotificationRepository(
			final UserRepository userRepository,
			final RestApi restApi,
			final GripDatabase db) {
		return new NotificationRepositoryImpl(userRepository, restApi, db);
	}

	public ThingRepository provideThingRepository(
			final UserRepository userRepository,
			final RestApi restApi) {
		return new ThingRepository2(userRepository, restApi);
	}

	public ThingListRepository provideThingListRepository(
			final ThingRepository thingRepository) {
		return new ThingListRepositoryImpl(thingRepository);
	}

    public UriResolver provideDeviceCapabilityRepository(final Context context) {
        return new DeviceCapabilityRepositoryImpl(context);
    }

    /**
     * The five calendar-related providers take the same four inputs and derive the same version
     * prefix from identical literals.
     */
    public CalendarRepository provideCalendarRepository(
            final AnalyticsRepository repository,
            final ApplicationRepository applicationRepository,
            final UserRepository userRepository,
            final CalendarUseCase calendarUseCase) {
	    final String versionName = "10.17.14.4326121511";
        // The version passed on is the text before the first dot, so "10.17.14.4326121511" gives
        // "10". The literal must contain a dot; otherwise indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        final String appVersion = versionName.substring(0, versionName.indexOf('.'));
        return new CalendarRepositoryImpl(repository, applicationRepository, userRepository, calendarUseCase,
                appVersion);
    }

	public CalendarSyncRepository provideCalendarSyncRepository(
			final AnalyticsRepository repository,
			final ApplicationRepository applicationRepository,
			final UserRepository userRepository,
			final CalendarUseCase calendarUseCase) {
		final String versionName = "10.17.14.4326121511";
		// Same derivation as in provideCalendarRepository, giving "10".
		final String appVersion = versionName.substring(0, versionName.indexOf('.'));
		return new CalendarSyncRepositoryImpl(repository, applicationRepository, userRepository, calendarUseCase,
				appVersion);
	}

	public CalendarEventRepository provideCalendarEventRepository(
            final AnalyticsRepository repository,
            final ApplicationRepository applicationRepository,
            final UserRepository userRepository,
            final CalendarUseCase calendarUseCase) {
	    final String versionName = "10.17.14.4326121511";
	    // Same derivation as in provideCalendarRepository, giving "10".
	    final String appVersion = versionName.substring(0, versionName.indexOf('.'));
        return new CalendarEventRepositoryImpl(repository, applicationRepository, userRepository, calendarUseCase,
                appVersion);
    }

    public CalendarReminderRepository provideCalendarReminderRepository(
            final AnalyticsRepository repository,
            final ApplicationRepository applicationRepository,
            final UserRepository userRepository,
            final CalendarUseCase calendarUseCase) {
        final String versionName = "10.17.14.4326121511";
        // Same derivation as in provideCalendarRepository, giving "10".
        final String appVersion = versionName.substring(0, versionName.indexOf('.'));
        return new CalendarReminderRepositoryImpl(repository, applicationRepository, userRepository, calendarUseCase,
                appVersion);
    }

    public CalendarAlarmRepository provideCalendarAlarmRepository(
            final AnalyticsRepository repository,
            final ApplicationRepository applicationRepository,
            final UserRepository userRepository,
            final CalendarUseCase calendarUseCase) {
        final String versionName = "10.17.14.4326121511";
        // Same derivation as in provideCalendarRepository, giving "10".
        final String appVersion = versionName.substring(0, versionName.indexOf('.'));
        return new ItemTrackerImpl(repository, applicationRepository, userRepository, calendarUseCase,
                appVersion);
    }

    /**
     * Built from RestApi alone, and each calendar provider takes it as its first argument.
     */
    public AnalyticsRepository provideCalendarRemoteSource(
            final RestApi restApi) {
        return new RestAnalyticsRepository(restApi);
    }

    public CalendarExportRepository provideCalendarExportRepository(
            final AnalyticsRepository repository,
            final ApplicationRepository applicationRepository,
            final UserRepository userRepository,
            final CalendarUseCase calendarUseCase) {
	    final String versionName = "10.17.14.4326121511";
        // Same derivation as in provideCalendarRepository, giving "10".
        final String appVersion = versionName.substring(0, versionName.indexOf('.'));
        return new ScreenTrackerImpl(repository, applicationRepository, userRepository, calendarUseCase,
                appVersion);
    }

    public CalendarUseCase provideCalendarUseCase() {
        return new CalendarUseCaseImpl();
    }

	public TimeZoneUseCase provideTimeZoneRepository() {
		return new TimeZoneUseCaseImpl();
	}

	public UserRemoteSource provideUserRemoteSource(
			final RestApi restApi) {
		return new app.login2.AuthRepository(restApi);
	}

	/**
	 * Takes the database, so provideGripDatabase must run first. Most repositories below take the
	 * resulting UserRepository.
	 */
	public UserRepository provideUserRepository(
			final RestApi restApi,
			final GripDatabase db) {
		return new UserRepositoryImpl(restApi, db);
	}

	public UserLocalStore provideUserLocalStore(
			final Context context,
			final UserRepository userRepository) {
		return new UserLocalStoreImpl(context, userRepository);
	}

    /**
     * The last link of the chain: it needs both ContainerRepository and the DataProvider built
     * from OnboardingRepository.
     */
    public UserSessionStore provideProfileRepository(
            final ApplicationRepository applicationRepository,
            final UserRepository userRepository,
			final ContainerRepository containerRepository,
			final DataProvider repository,
			final AppConfig properties) {
        return new UserSessionStoreImpl(applicationRepository, userRepository, containerRepository, repository,
                properties);
    }

	public UserPermissionsRepository provideUserPermissionsRepository(
			final UserRepository userRepository,
			final LanguageRepository languageRepository,
			final RestApi restApi) {
		return new UserPermissionRepository(userRepository, languageRepository, restApi);
	}

	public OnboardingRepository provideOnboardingRepository(
			final UserRepository userRepository,
			final ContainerRepository containerRepository,
			final RestApi restApi) {
		return new OnboardingRepositoryImpl(userRepository, containerRepository, restApi);
	}

	public BarcodeUseCase provideBarcodeUseCase(final BarcodeRepository barcodeRepository) {
		return new BarcodeUseCaseImpl(barcodeRepository);
	}

	public BarcodeRepository provideBarcodeRepository(
			final UserRepository userRepository,
			final RestApi restApi) {
		return new RemoteBarcodeRepository(userRepository, restApi);
	}

	public SessionRatingUseCase provideSessionRatingUseCase(
			final SessionRepository sessionRepository,
			final RatingRepository ratingRepository
	) {
		return new SessionRatingUseCaseImpl(sessionRepository, ratingRepository);
	}

	public SessionRepository provideSessionUseCase(
			final UserRepository userRepository,
			final RestApi restApi
	) {
		return new SessionUseCaseImpl(userRepository, restApi);
	}

	public RatingRepository provideRatingRepository(
			final UserRepository userRepository,
			final RestApi restApi
	) {
		return new RemoteRatingRepository(userRepository, restApi);
	}

	public RatingUseCase provideRatingUseCase(
			final UserRepository userRepository,
			final RatingRepository ratingRepository
	) {
		return new RatingUseCaseImpl(userRepository, ratingRepository);
	}

	public GlobalSearchRepository provideSessionRepository(
			final UserRepository userRepository,
			final RestApi restApi
	) {
		return new GlobalSearchUseCaseImpl(userRepository, restApi);
	}

	public DorviRoRepository provideSchedulerRepository(
			final UserRepository userRepository,
			final RestApi restApi,
			final GripDatabase db
	) {
		return new DorviRoRepositoryImpl(userRepository, restApi, db);
	}

	public ConnectionSyncRepository provideThingDetailUseCase(
			final ContainerRepository containerRepository,
            final ThingRepository thingRepository,
			final LeadsRepository leadsRepository
    ) {
		return new ConnectionSyncRepositoryImpl(containerRepository, thingRepository, leadsRepository);
	}

	/**
	 * RestApiImpl takes these in a different order than they arrive here: dataProvider first, then
	 * applicationCallback. The trailing false is fixed on every call.
	 */
	public RestApi provideRestApi(
			final AppErrors applicationCallback,
			final RestDataProvider dataProvider,
			final NetworkInfo networkInfo
	) {
		return new RestApiImpl(dataProvider, applicationCallback, networkInfo, false);
	}

	/**
	 * Needs HomeFeedRepository, AdsContainerRepository and UserPermissionsRepository. Each of them
	 * needs UserRepository and RestApi, so all of those come first.
	 */
	public ContainerRepository provideContainerRepository(
			final UserRepository userRepository,
			final UserPermissionsRepository userPermissionsRepository,
			final HomeFeedRepository homeFeedRepository,
			final AdsContainerRepository adsContainerRepository,
			final LanguageRepository languageRepository,
			final RestApi restApi,
			final GripDatabase db) {
		return new ContainerRepositoryImpl(userRepository, userPermissionsRepository, homeFeedRepository,
				adsContainerRepository, languageRepository, restApi, db);
	}

	public MeetingStatusActions provideMeetingDetailRepository(
			final UserRepository userRepository,
			final MeetingStore meetingRepository,
			final ThingRepository thingRepository
	) {
		return new MeetingStatusActionsImpl(userRepository, meetingRepository, thingRepository);
	}

	public MeetingSyncHelper provideMeetingUseCase(
			final UserRepository userRepository,
			final MeetingFilter meetingFilterUseCase,
			final MeetingStore meetingRepository
	) {
		return new MeetingSyncHelperImpl(userRepository, meetingFilterUseCase, meetingRepository);
	}

    public MeetingChatRepository provideChatMeetingUseCase(
            final ChatRepository chatRepository,
            final MeetingStore meetingRepository
    ) {
        return new MeetingChatRepositoryImpl(chatRepository, meetingRepository);
    }

	/**
	 * MeetingStatusActions, MeetingSyncHelper, MeetingChatRepository and ContainerRepository2 each
	 * take a store. They see the same one only if handed the same instance.
	 */
	public MeetingStore provideMeetingRepository(
            final UserRepository userRepository,
            final RestApi restApi,
            final GripDatabase db
    ) {
	    return new MeetingStoreImpl(userRepository, restApi, db);
    }

	public MeetingFilter provideMeetingFilterUseCase() {
		return new MeetingFilterImpl();
	}

    public AdsContainerRepository provideAdsContainerRepository(
            final UserRepository userRepository,
            final RestApi restApi
    ) {
        return new AdsContainerRepositoryImpl(userRepository, restApi);
    }

	public HomeFeedRepository provideHomeFeedRepository(
			final UserRepository userRepository,
			final RestApi restApi,
			final GripDatabase db
	) {
		return new HomeFeedRepositoryImpl(userRepository, restApi, db);
	}

	/**
	 * Reads the language list and the default language from LocaleProvider at the moment of the
	 * call.
	 */
	public LanguageRepository provideLanguageRepository() {
		return new LanguageRepositoryImpl(
				LocaleProvider.getLanguages(),
				LocaleProvider.getDefaultLanguage()
		);
	}

	public SwipeUseCase provideSwipeUseCase(
			final SwipeRepository swipeRepository
	) {
		return new SwipeUseCaseImpl(swipeRepository);
	}

	/**
	 * The FilterController comes from provideContainerFilterRepository, so ContainerRepository
	 * must already exist.
	 */
	public SearchRepository provideSearchRepository(
			final FilterController listExpandedFilterRepository,
			final AdsContainerRepository adsContainerRepository,
			final ThingRepository thingRepository
	) {
		return new ListExpandedRepositoryImpl(
				listExpandedFilterRepository,
				adsContainerRepository,
				thingRepository
		);
	}

    public FilterController provideContainerFilterRepository(
            final ContainerRepository containerRepository
    ) {
        return new FilterViewModel2(containerRepository);
    }

    public ContainerRepository2 provideMeetingStore(final MeetingStore meetingRepository) {
		return new MeetingBookingViewModel(meetingRepository);
	}

	public FilterState provideEventProgramFilterUseCase(
			final UserRepository userRepository,
			final ScheduleSource eventProgramFilterRepository,
			final LanguageRepository languageRepository
	) {
		return new AgendaFilterViewModel(userRepository, eventProgramFilterRepository, languageRepository);
	}

	/**
	 * Needs FilterState, which is built from a ScheduleSource, so the filter repository comes
	 * first.
	 */
	public EventProgramUseCase provideEventProgramUseCase(
			final ContainerRepository containerRepository,
			final EventProgramRepository eventProgramRepository,
			final FilterState filterUseCase,
			final TimeZoneUseCase timeZoneUseCase,
			final LanguageRepository languageRepository
	) {
		return new EventProgramUseCaseImpl(
				containerRepository,
				eventProgramRepository,
				filterUseCase,
				timeZoneUseCase,
				languageRepository
		);
	}

	public EventProgramRepository provideEventProgramRepository(
			final UserRepository userRepository,
			final RestApi restApi
	) {
		return new RemoteEventProgramRepository(userRepository, restApi);
	}

	public ScheduleSource provideEventProgramFilterRepository(
			final RestApi restApi
	) {
		return new RemoteEventFilterRepository(restApi);
	}

	/**
	 * Every call starts a new build under the name "grip_db" with a fresh DatabaseCallback, and
	 * the result is cast to GripDatabase.
	 */
	public GripDatabase provideGripDatabase(final Context app) {
		return (GripDatabase) androidx.room.Room.databaseBuilder(app, GripDatabase.class, "grip_db")
				.addCallback(new DatabaseCallback())
				.fallbackToDestructiveMigration()
				.build();
	}

    public LeadsUseCase provideLeadsUseCase(
            final LeadsRepository leadsRepository,
            final NetworkInfo networkInfo
    ) {
        return new LeadsUseCaseImpl(leadsRepository, networkInfo);
    }

    public LeadsRepository provideLeadsRepository(
            final UserRepository userRepository,
            final RestApi restApi,
            final GripDatabase db) {
        return new TeamRepository(userRepository, restApi, db);
    }

	public IdNameHandler provideSettingsRepository() {
		return new SettingsRepositoryImpl();
	}

	public ChatRepository provideChatRepository(
			final RestApi restApi,
			final GripDatabase db
	) {
		return new ChatRepositoryImpl(restApi, db);
	}

    /**
     * RestApi takes this NetworkInfo, so AppErrors must be built before either of them.
     */
    public NetworkInfo provideNetworkInfo(final Context context, final AppErrors applicationCallback) {
        return new ConnectivityMonitor(context, applicationCallback);
    }

    public MeetingTimeFormatter provideMeetingTimeFormatter(final TimeZoneUseCase timeZoneUseCase) {
        return new MeetingTimeFormatter(timeZoneUseCase);
    }

    public TranslationLoader provideTranslationLoader(
            final RestApi restApi,
            final LanguageRepository languageRepository,
            final AppConfig properties
    ) {
        return new TranslationLoader(restApi, languageRepository, properties);
    }

    /**
     * The target is the external storage root plus "/Download", resolved from Environment each
     * time this runs.
     */
    public DownloadRepository provideDownloadRepository(final FileDownloader fileRepository) {
        return new DownloadRepositoryImpl(new File(Environment.getExternalStorageDirectory().getPath() + "/Download"),
                fileRepository);
    }
}
