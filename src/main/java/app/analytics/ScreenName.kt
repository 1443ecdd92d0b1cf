/*
 * Twelve snake_case screen names. SCREEN_NAME_NATIVE_LIST matches trackNativeList, each of the
 * others matches a no-argument CalendarExportRepository method, and trackThing has no constant
 * here.
 */
package app.analytics

/** The name field of a screen view event. */
enum class ScreenName(val screen: String) {
	SCREEN_NAME_SCANNED_YOU_LIST("scanned_you_list"),
	SCREEN_NAME_HOME("home"),
	SCREEN_NAME_NATIVE_LIST("native_list"),
	SCREEN_NAME_SCHEDULE("schedule"),
	SCREEN_NAME_INTERESTED("interested"),
	SCREEN_NAME_CONTAINER("container"),
	SCREEN_NAME_SCANNED_LIST("scanned_list"),
	SCREEN_NAME_CONNECTIONS("connections"),
	SCREEN_NAME_EVENT_AGENDA("event_agenda"),
	SCREEN_NAME_INTERESTED_IN_YOU("interested_in_you"),
	SCREEN_NAME_RECOMMENDATIONS("recommendations"),
	SCREEN_NAME_SKIPPED_LIST("skipped_list")
}
