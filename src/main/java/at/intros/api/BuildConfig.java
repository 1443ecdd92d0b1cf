package at.intros.api;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "at.intros.api";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final String BASE_URL = "https://api.example/1/";

  public static final String TRANSLATIONS_BASE_URL = "https://cdn.example/";

  public static final String ANALYTICS_BASE_URL = BackendSetting.url(BackendSetting.ANALYTICS_PATH, "https://analytics.example/");

  public static final String TEAMS_BASE_URL = "https://teams-api.example/1/";

  public static final String SAP_BASE_URL = "https://partner-api.example/";

  public static final String STOPLIGHT_BASE_URL = BackendSetting.url(BackendSetting.STOPLIGHT_PATH, "https://mocks.example/internal-api-documentation/");
}
