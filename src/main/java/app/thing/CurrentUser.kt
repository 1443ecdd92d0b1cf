package app.thing

/**
 * The signed-in user's profile: a row of the Thing table. containerId is the container the user is
 * in now (current_container_id) and scanId the id of the user's QR code (qr_code_id).
 */
data class CurrentUser(
    val id: Long? = null,
    val active: Boolean? = false,
    val actionNeededMeetings: Int? = null,
    val canMeet: Boolean? = null,
    val canSwipe: Boolean? = null,
    val companyName: String? = null,
    val containerId: Long? = null,
    val email: String? = null,
    val firstName: String? = null,
    val headline: String? = null,
    val heroPictureUrl: String? = null,
    val jobIndustry: String? = null,
    val jobTitle: String? = null,
    val lastName: String? = null,
    val location: String? = null,
    val name: String? = null,
    val phoneNumber: String? = null,
    val pictureUrl: String? = null,
    val positions: String? = null,
    val summary: String? = null,
    val typeId: Int? = null,
    val unreadMesagesCount: Int? = null,
    val click2connectId: String,
    var scanId: String? = null,
    val defaultMeetingExternalLocationId: String? = null,
    val defaultMeetingLocationName: String? = null,
    val didAnswerYes: Boolean? = null,
    val facebook: String? = null,
    val groups: String? = null,
    val linkedin: String? = null,
    val onboardingSeen: Boolean? = null,
    val promoted: Boolean? = null,
    val relationships: String? = null,
    val rtm: String? = null,
    val sessions: String? = null,
    val twitter: String? = null,
    val typeCategory: String? = null,
    val typeKey: String? = null,
    val typeKeyTranslation: String? = null,
    val website: String? = null
) {
    /** The summary as the HTML parts the profile editor renders; the stored summary is one part. */
    val summaryParagraphs: List<String>?
        get() = summary?.let { listOf(it) }
}
