package at.intros.api.models

/**
 * The texts shown after a session scan: a title and a description.
 */
data class SessionScanResponseStrings(
    val title: String?,
    val description: String?
)
