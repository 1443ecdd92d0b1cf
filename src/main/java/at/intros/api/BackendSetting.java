package at.intros.api;

/**
 * The one setting that points the app's hosts at another back end: the Java system property
 * {@code grip.backend}, for example "http://127.0.0.1:8080/". When it is set, each host is a
 * path under it (main API "api/1/", translations "cdn/", teams "teams/1/", analytics
 * "analytics/", SAP "sap/", stoplight "stoplight/"); when it is unset, every caller keeps its own
 * default URL.
 */
public final class BackendSetting {

	public static final String PROPERTY = "grip.backend";

	public static final String MAIN_PATH = "api/1/";
	public static final String TRANSLATIONS_PATH = "cdn/";
	public static final String TEAMS_PATH = "teams/1/";
	public static final String ANALYTICS_PATH = "analytics/";
	public static final String SAP_PATH = "sap/";
	public static final String STOPLIGHT_PATH = "stoplight/";

	private BackendSetting() {}

	/**
	 * The configured back end, always ending in "/", or null when the property is unset or blank.
	 */
	public static String backend() {
		String value = System.getProperty(PROPERTY);
		if (value == null || value.trim().isEmpty()) {
			return null;
		}
		value = value.trim();
		return value.endsWith("/") ? value : value + "/";
	}

	/**
	 * {@code <backend><path>} when the setting is set, else defaultUrl.
	 */
	public static String url(String path, String defaultUrl) {
		String backend = backend();
		return backend == null ? defaultUrl : backend + path;
	}
}
