/*
 * Builds the app's object graph by hand: each provide method constructs one service from the
 * collaborators passed in, and the static factory classes in this package call these methods and
 * reject null results. The dependencies start from Context, LanguageRepository and the Room
 * database. LanguageRepository feeds the RestDataProvider, which, together with AppErrors and
 * NetworkInfo, feeds RestApi; most repositories then take RestApi, UserRepository and
 * GripDatabase. Most methods create a new object on every call and the class keeps no fields, so
 * two consumers share an instance only if the caller reuses the returned object. Collaborators
 * must be built before the methods that take them.
 */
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
import app.barcode.DedupBarcodeQueue;
import app.barcode.RemoteBarcodeRepository;
import app.barcode.ScanApi;
import app.barcode.ScanStore;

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
import app.agenda.filter.FilterRepository;
import app.agenda.filter.ScheduleRepository;
import app.attendance.AttendanceApi;
import app.attendance.EventAttendanceManager;
import app.attendance.ScheduleSource;

import app.chat.ChatMeetingUseCase;
import app.chat.ChatRepository;
import app.chat.ChatRepositoryImpl;
import app.chat.MeetingChatRepository;

import app.container.ContainerRepository;

import app.eventprogram.EventProgramRepository;
import app.eventprogram.EventProgramStore;
import app.eventprogram.EventProgramUseCase;
import app.eventprogram.ScheduleRemoteSource;

import app.team.LeadsRepository;
import app.team.LeadsUseCase;
import app.team.LeadsUseCaseImpl;
import app.team.TeamRepository;

import app.listexpanded2.ListExpandedRepositoryImpl;
import app.listexpanded2.SearchRepository;

import app.thinglist.ThingListRepository;
import app.thinglist.ThingListRepositoryImpl;

import app.container.ContainerRepository2;
import app.meeting.MeetingApi;
import app.meeting.MeetingBookingViewModel;
import app.meeting.MeetingListViewModel2;
import app.meeting.MeetingRepository;
import app.meeting.MeetingStatusActions;
import app.meeting.MeetingStoreImpl;
import app.meeting.MeetingSync;
import app.meeting.MeetingSyncHelper;

import app.user.OnboardingRepository;
import app.user.RemoteUserDataSource;

import app.config.ApplicationRepository;
import app.config.ConfigRepository;

import app.notification.NotificationRepository;
import app.notification.NotificationRepositoryImpl;

import app.dorviro.DorviRoRepository;
import app.dorviro.DorviRoSource;

import app.globalsearch.GlobalSearchRepository;
import app.globalsearch.GlobalSearchSource;

import app.connections.ConnectionDataSource;
import app.connections.ConnectionSyncRepository;
import app.connections.ThingRepository;
import app.connections.ThingRepository2;

import app.image.ConnectivityMonitor;
import app.image.MeetingTimeFormatter;

import app.ads.AdsContainerRepository;
import app.ads.BannerAdRepository;

import app.launcher.TranslationLoader;

import app.login2.UserLocalStore;
import app.login2.UserLocalStoreImpl;
import app.login2.UserRemoteSource;
import app.login2.UserRepository;
import app.login2.UserRepositoryImpl;

import auth.AuthProvider;
import auth.ProfileRepositoryImpl;

import ratings.RatingRepository;
import ratings.RatingUseCase;
import ratings.RatingRepositoryImpl;
import ratings.RatingUseCaseImpl;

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
 * Holds no state: every method depends only on its arguments and on static calls, so one instance
 * can serve the whole graph.
 */
public final class AppModule {
	/**
	 * Wraps the LanguageRepository in an AppRestDataProvider, which provideRestApi hands to
	 * RestApiImpl, so the language source must exist before the REST client can be built.
	 */
	public RestDataProvider provideRestDataProvider(final LanguageRepository languageRepository) {
		return new AppRestDataProvider(languageRepository);
	}

	/**
	 * Supplies the AppErrors instance that both provideRestApi and provideNetworkInfo take; both
	 * report to one handler only if they get the same instance.
	 */
	public AppErrors provideApplicationCallback() {
		return new ApplicationCallbackImpl();
	}

	/**
	 * Returns whatever AppConfig.getInstance() yields instead of constructing an object, so
	 * repeated calls may return the same object; LoginModeResolver, ProfileRepositoryImpl and
	 * TranslationLoader receive it as their properties argument.
	 */
	public AppConfig provideAppProperties() {
		AppConfig appConfig = AppConfig.getInstance();
		return appConfig;
	}

	public LoginModeResolver provideLauncherPresenter(final AppConfig properties) {
		return new LoginModeResolver(properties);
	}

	/**
	 * Takes no arguments and returns a new TranslationHolder on each call.
	 */
	public TranslationHolder provideAnalyticsTracker() {
		return new TranslationHolder();
	}

	/**
	 * Roots the FileRepositoryImpl in the app-private cache directory from Context.getCacheDir(),
	 * which Android may clear when storage runs low; provideDownloadRepository takes this object
	 * as its file source.
	 */
	public FileDownloader provideCacheFileRepository(final Context context) {
		final File cacheDir = context.getCacheDir();
		return new FileRepositoryImpl(cacheDir);
	}

	public AppPreferences provideDeviceProperties() {
		return new AppPreferences();
	}

	/**
	 * ConfigRepository combines the REST client with the local database; the calendar and
	 * analytics providers and ProfileRepositoryImpl all take the result.
	 */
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
     * Needs OnboardingRepository, which in turn needs ContainerRepository, so the whole container
     * chain must be built before this DataProvider.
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

	/**
	 * ThingRepository2 is the ThingRepository that ThingListRepositoryImpl,
	 * ConnectionSyncRepository, MeetingSync and ListExpandedRepositoryImpl receive through the
	 * methods below.
	 */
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
     * Shares its four inputs with the other calendar and tracker providers; each builds its own
     * object and passes the major version string computed below as the last argument.
     */
    public CalendarRepository provideCalendarRepository(
            final AnalyticsRepository repository,
            final ApplicationRepository applicationRepository,
            final UserRepository userRepository,
            final CalendarUseCase calendarUseCase) {
	    final String versionName = "10.17.14.4326121511";
        // Keeps the text before the first dot: here indexOf('.') returns 2, so substring(0, 2)
        // yields "10". A version name without a dot would make indexOf return -1, and substring
        // would then throw StringIndexOutOfBoundsException.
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
		// Repeats the same derivation, giving "10"; the version name is a local literal in each
		// provider, so changing it means editing every copy.
		final String appVersion = versionName.substring(0, versionName.indexOf('.'));
		return new CalendarSyncRepositoryImpl(repository, applicationRepository, userRepository, calendarUseCase,
				appVersion);
	}

	/**
	 * Same four collaborators and derived major version as the other calendar providers, built
	 * here as CalendarEventRepositoryImpl.
	 */
	public CalendarEventRepository provideCalendarEventRepository(
            final AnalyticsRepository repository,
            final ApplicationRepository applicationRepository,
            final UserRepository userRepository,
            final CalendarUseCase calendarUseCase) {
	    final String versionName = "10.17.14.4326121511";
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
        final String appVersion = versionName.substring(0, versionName.indexOf('.'));
        return new CalendarReminderRepositoryImpl(repository, applicationRepository, userRepository, calendarUseCase,
                appVersion);
    }

    /**
     * Returned under the CalendarAlarmRepository type but built as ItemTrackerImpl, with the same
     * five arguments as the other calendar providers.
     */
    public CalendarAlarmRepository provideCalendarAlarmRepository(
            final AnalyticsRepository repository,
            final ApplicationRepository applicationRepository,
            final UserRepository userRepository,
            final CalendarUseCase calendarUseCase) {
        final String versionName = "10.17.14.4326121511";
        final String appVersion = versionName.substring(0, versionName.indexOf('.'));
        return new ItemTrackerImpl(repository, applicationRepository, userRepository, calendarUseCase,
                appVersion);
    }

    /**
     * RestAnalyticsRepository is the AnalyticsRepository that every calendar and tracker provider
     * in this class takes as its first argument, so build it before any of them.
     */
    public AnalyticsRepository provideCalendarRemoteSource(
            final RestApi restApi) {
        return new RestAnalyticsRepository(restApi);
    }

    /**
     * Returned under the CalendarExportRepository type but built as ScreenTrackerImpl, with the
     * same inputs and the same "10" version prefix.
     */
    public CalendarExportRepository provideCalendarExportRepository(
            final AnalyticsRepository repository,
            final ApplicationRepository applicationRepository,
            final UserRepository userRepository,
            final CalendarUseCase calendarUseCase) {
	    final String versionName = "10.17.14.4326121511";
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

	/**
	 * Builds app.login2.AuthRepository over RestApi alone, without the database.
	 */
	public UserRemoteSource provideUserRemoteSource(
			final RestApi restApi) {
		return new app.login2.AuthRepository(restApi);
	}

	/**
	 * UserRepositoryImpl is the user source that most repositories here receive; it needs only
	 * RestApi and the database, so it can be built right after those two.
	 */
	public UserRepository provideUserRepository(
			final RestApi restApi,
			final GripDatabase db) {
		return new UserRepositoryImpl(restApi, db);
	}

	/**
	 * The local store takes Context and the UserRepository built above.
	 */
	public UserLocalStore provideUserLocalStore(
			final Context context,
			final UserRepository userRepository) {
		return new UserLocalStoreImpl(context, userRepository);
	}

    /**
     * ProfileRepositoryImpl needs the config, user and container repositories plus the
     * DataProvider and AppConfig, which makes it one of the last objects that can be built.
     */
    public AuthProvider provideProfileRepository(
            final ApplicationRepository applicationRepository,
            final UserRepository userRepository,
			final ContainerRepository containerRepository,
			final DataProvider repository,
			final AppConfig properties) {
        return new ProfileRepositoryImpl(applicationRepository, userRepository, containerRepository, repository,
                properties);
    }

	/**
	 * UserPermissionRepository combines the user, language and REST sources; ContainerRepository2
	 * takes the result.
	 */
	public UserPermissionsRepository provideUserPermissionsRepository(
			final UserRepository userRepository,
			final LanguageRepository languageRepository,
			final RestApi restApi) {
		return new UserPermissionRepository(userRepository, languageRepository, restApi);
	}

	/**
	 * RemoteUserDataSource needs ContainerRepository, and provideSplashRepository needs this
	 * result in turn.
	 */
	public OnboardingRepository provideOnboardingRepository(
			final UserRepository userRepository,
			final ContainerRepository containerRepository,
			final RestApi restApi) {
		return new RemoteUserDataSource(userRepository, containerRepository, restApi);
	}

	/**
	 * Wraps the ScanApi from provideBarcodeRepository in a DedupBarcodeQueue, so the ScanApi must
	 * be built first.
	 */
	public ScanStore provideBarcodeUseCase(final ScanApi barcodeRepository) {
		return new DedupBarcodeQueue(barcodeRepository);
	}

	public ScanApi provideBarcodeRepository(
			final UserRepository userRepository,
			final RestApi restApi) {
		return new RemoteBarcodeRepository(userRepository, restApi);
	}

	/**
	 * Needs the ScheduleSource from provideSessionUseCase and the RatingRepository from
	 * provideRatingRepository; each call yields a new EventAttendanceManager.
	 */
	public AttendanceApi provideSessionRatingUseCase(
			final ScheduleSource sessionRepository,
			final RatingRepository ratingRepository
	) {
		return new EventAttendanceManager(sessionRepository, ratingRepository);
	}

	public ScheduleSource provideSessionUseCase(
			final UserRepository userRepository,
			final RestApi restApi
	) {
		// Fully qualified because the simple name ScheduleRepository is already imported from
		// app.agenda.filter.
		return new app.attendance.ScheduleRepository(userRepository, restApi);
	}

	public RatingRepository provideRatingRepository(
			final UserRepository userRepository,
			final RestApi restApi
	) {
		return new RatingRepositoryImpl(userRepository, restApi);
	}

	/**
	 * Shares the RatingRepository with provideSessionRatingUseCase; both see the same ratings only
	 * if handed the same instance.
	 */
	public RatingUseCase provideRatingUseCase(
			final UserRepository userRepository,
			final RatingRepository ratingRepository
	) {
		return new RatingUseCaseImpl(userRepository, ratingRepository);
	}

	/**
	 * GlobalSearchRepository works from the user source and the REST client only.
	 */
	public GlobalSearchSource provideSessionRepository(
			final UserRepository userRepository,
			final RestApi restApi
	) {
		return new GlobalSearchRepository(userRepository, restApi);
	}

	/**
	 * DorviRoRepository also takes the database, so it needs the GripDatabase from
	 * provideGripDatabase.
	 */
	public DorviRoSource provideSchedulerRepository(
			final UserRepository userRepository,
			final RestApi restApi,
			final GripDatabase db
	) {
		return new DorviRoRepository(userRepository, restApi, db);
	}

	/**
	 * ConnectionSyncRepository takes the container, thing and leads repositories, all three of
	 * which must exist before it is built.
	 */
	public ConnectionDataSource provideThingDetailUseCase(
			final ContainerRepository containerRepository,
            final ThingRepository thingRepository,
			final LeadsRepository leadsRepository
    ) {
		return new ConnectionSyncRepository(containerRepository, thingRepository, leadsRepository);
	}

	/**
	 * The RestApiImpl constructor takes the data provider before the error callback, the reverse
	 * of this method's parameter order, and the final flag is always false here.
	 */
	public RestApi provideRestApi(
			final AppErrors applicationCallback,
			final RestDataProvider dataProvider,
			final NetworkInfo networkInfo
	) {
		return new RestApiImpl(dataProvider, applicationCallback, networkInfo, false);
	}

	/**
	 * Takes seven collaborators, including HomeFeedRepository and AdsContainerRepository, which
	 * must be built first; OnboardingRepository, ProfileRepositoryImpl, FilterViewModel2,
	 * ConnectionSyncRepository and EventProgramStore depend on it in turn.
	 */
	public ContainerRepository provideContainerRepository(
			final UserRepository userRepository,
			final UserPermissionsRepository userPermissionsRepository,
			final HomeFeedRepository homeFeedRepository,
			final AdsContainerRepository adsContainerRepository,
			final LanguageRepository languageRepository,
			final RestApi restApi,
			final GripDatabase db) {
		return new ContainerRepository2(userRepository, userPermissionsRepository, homeFeedRepository,
				adsContainerRepository, languageRepository, restApi, db);
	}

	/**
	 * MeetingSync combines the user source, the meeting store and the thing repository.
	 */
	public MeetingStatusActions provideMeetingDetailRepository(
			final UserRepository userRepository,
			final MeetingApi meetingRepository,
			final ThingRepository thingRepository
	) {
		return new MeetingSync(userRepository, meetingRepository, thingRepository);
	}

	/**
	 * MeetingListViewModel2 needs the MeetingFilter from provideMeetingFilterUseCase along with
	 * the meeting store.
	 */
	public MeetingSyncHelper provideMeetingUseCase(
			final UserRepository userRepository,
			final MeetingFilter meetingFilterUseCase,
			final MeetingApi meetingRepository
	) {
		return new MeetingListViewModel2(userRepository, meetingFilterUseCase, meetingRepository);
	}

    /**
     * MeetingChatRepository pairs the chat repository with the meeting store.
     */
    public ChatMeetingUseCase provideChatMeetingUseCase(
            final ChatRepository chatRepository,
            final MeetingApi meetingRepository
    ) {
        return new MeetingChatRepository(chatRepository, meetingRepository);
    }

	/**
	 * MeetingStatusActions, MeetingSyncHelper, MeetingChatRepository and MeetingRepository each
	 * take a store. They see the same one only if handed the same instance.
	 */
	public MeetingApi provideMeetingRepository(
            final UserRepository userRepository,
            final RestApi restApi,
            final GripDatabase db
    ) {
	    // MeetingStoreImpl is the only MeetingApi this module builds; it combines the user source,
	    // the REST client and the database.
	    return new MeetingStoreImpl(userRepository, restApi, db);
    }

	public MeetingFilter provideMeetingFilterUseCase() {
		return new MeetingFilterImpl();
	}

    /**
     * BannerAdRepository is the ads source that ContainerRepository2 and
     * ListExpandedRepositoryImpl receive, and AdsContainerRepositoryFactory reaches it through
     * this method.
     */
    public AdsContainerRepository provideAdsContainerRepository(
            final UserRepository userRepository,
            final RestApi restApi
    ) {
        return new BannerAdRepository(userRepository, restApi);
    }

	/**
	 * HomeFeedRepositoryImpl uses the user source, the REST client and the database, and
	 * ContainerRepository2 takes the result.
	 */
	public HomeFeedRepository provideHomeFeedRepository(
			final UserRepository userRepository,
			final RestApi restApi,
			final GripDatabase db
	) {
		return new HomeFeedRepositoryImpl(userRepository, restApi, db);
	}

	/**
	 * Reads the language list and the default language from LocaleProvider at call time; this
	 * repository feeds RestDataProvider, so it sits at the root of the REST chain.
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
	 * ListExpandedRepositoryImpl needs a FilterController, which itself needs ContainerRepository,
	 * so build the container chain first.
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

    /**
     * FilterViewModel2 takes the ContainerRepository and is returned as the FilterController that
     * provideSearchRepository expects.
     */
    public FilterController provideContainerFilterRepository(
            final ContainerRepository containerRepository
    ) {
        return new FilterViewModel2(containerRepository);
    }

    /**
     * MeetingBookingViewModel wraps the same meeting store type the other meeting providers take.
     */
    public MeetingRepository provideMeetingStore(final MeetingApi meetingRepository) {
		return new MeetingBookingViewModel(meetingRepository);
	}

	/**
	 * AgendaFilterViewModel needs the ScheduleRepository that provideEventProgramFilterRepository
	 * builds.
	 */
	public FilterState provideEventProgramFilterUseCase(
			final UserRepository userRepository,
			final ScheduleRepository eventProgramFilterRepository,
			final LanguageRepository languageRepository
	) {
		return new AgendaFilterViewModel(userRepository, eventProgramFilterRepository, languageRepository);
	}

	/**
	 * EventProgramStore is among the last objects to build: it needs the container repository, the
	 * event program source, the filter state, time zones and languages.
	 */
	public EventProgramUseCase provideEventProgramUseCase(
			final ContainerRepository containerRepository,
			final EventProgramRepository eventProgramRepository,
			final FilterState filterUseCase,
			final TimeZoneUseCase timeZoneUseCase,
			final LanguageRepository languageRepository
	) {
		return new EventProgramStore(
				containerRepository,
				eventProgramRepository,
				filterUseCase,
				timeZoneUseCase,
				languageRepository
		);
	}

	/**
	 * ScheduleRemoteSource uses the user source and the REST client, without the database.
	 */
	public EventProgramRepository provideEventProgramRepository(
			final UserRepository userRepository,
			final RestApi restApi
	) {
		return new ScheduleRemoteSource(userRepository, restApi);
	}

	/**
	 * FilterRepository needs only the REST client.
	 */
	public ScheduleRepository provideEventProgramFilterRepository(
			final RestApi restApi
	) {
		return new FilterRepository(restApi);
	}

	/**
	 * Opens the Room database file named grip_db and registers a DatabaseCallback instance as a
	 * type converter. With fallbackToDestructiveMigration, Room drops and recreates the tables
	 * when the schema version changes and no matching migration exists, so local data is lost
	 * instead of the open failing. Each call builds a separate RoomDatabase object for the same
	 * file, and repositories share one only if handed the same instance.
	 */
	public GripDatabase provideGripDatabase(final Context app) {
		return (GripDatabase) androidx.room.Room.databaseBuilder(app, GripDatabase.class, "grip_db")
				.addTypeConverter(new DatabaseCallback())
				.fallbackToDestructiveMigration()
				.build();
	}

    /**
     * LeadsUseCaseImpl takes NetworkInfo as well as the repository, so provideNetworkInfo must run
     * first.
     */
    public LeadsUseCase provideLeadsUseCase(
            final LeadsRepository leadsRepository,
            final NetworkInfo networkInfo
    ) {
        return new LeadsUseCaseImpl(leadsRepository, networkInfo);
    }

    /**
     * TeamRepository is the LeadsRepository that both provideLeadsUseCase and
     * provideThingDetailUseCase take.
     */
    public LeadsRepository provideLeadsRepository(
            final UserRepository userRepository,
            final RestApi restApi,
            final GripDatabase db) {
        return new TeamRepository(userRepository, restApi, db);
    }

	/**
	 * Takes no arguments and returns a new SettingsRepositoryImpl as the IdNameHandler.
	 */
	public IdNameHandler provideSettingsRepository() {
		return new SettingsRepositoryImpl();
	}

	/**
	 * ChatRepositoryImpl needs the REST client and the database but not the user repository.
	 */
	public ChatRepository provideChatRepository(
			final RestApi restApi,
			final GripDatabase db
	) {
		return new ChatRepositoryImpl(restApi, db);
	}

    /**
     * ConnectivityMonitor also takes the AppErrors instance, and RestApi needs this NetworkInfo,
     * so it must be built before provideRestApi.
     */
    public NetworkInfo provideNetworkInfo(final Context context, final AppErrors applicationCallback) {
        return new ConnectivityMonitor(context, applicationCallback);
    }

    /**
     * MeetingTimeFormatter depends only on the TimeZoneUseCase from provideTimeZoneRepository.
     */
    public MeetingTimeFormatter provideMeetingTimeFormatter(final TimeZoneUseCase timeZoneUseCase) {
        return new MeetingTimeFormatter(timeZoneUseCase);
    }

    /**
     * TranslationLoader needs the REST client, the languages and AppConfig, so it can run only
     * after the REST chain exists.
     */
    public TranslationLoader provideTranslationLoader(
            final RestApi restApi,
            final LanguageRepository languageRepository,
            final AppConfig properties
    ) {
        return new TranslationLoader(restApi, languageRepository, properties);
    }

    /**
     * Appends "/Download" to the path of the external storage root and passes that File along with
     * the cache-backed FileDownloader; new File does not create the directory.
     */
    public DownloadRepository provideDownloadRepository(final FileDownloader fileRepository) {
        return new DownloadRepositoryImpl(new File(Environment.getExternalStorageDirectory().getPath() + "/Download"),
                fileRepository);
    }
}
