package com.zenredor.database.entity.container

/**
 * A row of the Container table. The first 24 values come from the API container; the phase,
 * the feed flag, the theme and the editing state are filled in afterwards and stored with it.
 */
data class ContainerModel(
    val id: Long,
    val allowVirtualMeetingRoom: Boolean? = null,
    val allowVirtualMeetingStartBefore: Int? = null,
    val color: String? = null,
    val dateEnd: Long? = null,
    val dateFormat: String? = null,
    val dateStart: Long? = null,
    val defaultAccess: String? = null,
    val extensions: List<ExtensionEntity>? = null,
    val externalVenueId: String? = null,
    val format: String? = null,
    val hasSessions: Boolean? = null,
    val homeFeedBannerUrl: String? = null,
    val name: String? = null,
    val displayName: String? = null,
    val pictureUrl: String? = null,
    val sponsorLogo: String? = null,
    val thumbnailUrl: String? = null,
    val timeFormat: String? = null,
    val missingAccessDialogTitle: String? = null,
    val missingAccessDialogText: String? = null,
    val loginButtonText: String? = null,
    val buyTicketButtonText: String? = null,
    val buyTicketUrl: String? = null,
    var belvaVoPhase: String? = null,
    var homeFeedAvailable: Boolean? = null,
    var themeColors: ThemeColors? = null,
    var profileEditingState: ProfileEditingState? = null
) {
    /** The key the event's settings are asked for by; set from the server's container, not stored. */
    var configKey: String? = null

    /** True when attendees take part remotely by default (default access "virtual"). */
    val isVirtual: Boolean
        get() = defaultAccess == "virtual"

    /**
     * True when times are shown in the user's own (device) time zone: everywhere except at an
     * in-person event whose attendees are not virtual, where the event's time zone is used.
     */
    val useUserTimeZone: Boolean
        get() = isVirtual || format != "in_person"
}
