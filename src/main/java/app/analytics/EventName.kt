package app.analytics

/** The event_name field of an analytics event. */
enum class EventName(val event: String) {
	EVENT_NAME_VIEW("view"),
	EVENT_NAME_CLICK("click"),
	EVENT_NAME_ACTION("action"),
	EVENT_NAME_OPEN("open")
}
