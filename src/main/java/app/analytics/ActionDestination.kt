/*
 * Each constant carries the lowercase string that CdpEventSender writes as the event's
 * destination; the trackers pick one by the object acted on.
 */
package app.analytics

/** The destination field of an analytics event. */
enum class ActionDestination(val destination: String) {
	ACTION_DESTINATION_SCREEN("screen"),
	ACTION_DESTINATION_THING("thing"),
	ACTION_DESTINATION_NAVIGATION_ITEM("navigation_item"),
	ACTION_DESTINATION_SESSION("session"),
	ACTION_DESTINATION_MEETING("meeting"),
	ACTION_DESTINATION_BANNER("banner"),
	ACTION_DESTINATION_LEAD("lead"),
	ACTION_DESTINATION_APP("app")
}
