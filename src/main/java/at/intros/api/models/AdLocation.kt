package at.intros.api.models

/**
 * The places a banner ad can be shown; the JSON value is the constant's name.
 */
enum class AdLocation {
    EVENT_AGENDA,
    LISTS,
    MORE_TAB
}
