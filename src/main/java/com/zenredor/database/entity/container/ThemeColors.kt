package com.zenredor.database.entity.container

/**
 * The theme of a container, embedded in the Container row (home_page_background_color ..
 * privacy_url). The nine colours carry the names of the container config style they are read from.
 */
data class ThemeColors(
    val homePageBackgroundColor: String? = null,
    val themePrimaryBgColor: String? = null,
    val themePrimaryTextColor: String? = null,
    val themeNavBgColor: String? = null,
    val themeNavTextIconColor: String? = null,
    val themeMainBgColor: String? = null,
    val themeMainTextIconColor: String? = null,
    val themeContentBgColor: String? = null,
    val themeContentTextIconColor: String? = null,
    val pelveVikKey: String? = null,
    val pelveVikSecret: String? = null,
    val pelveVikToken: String? = null,
    val showPoweredByGrip: Boolean? = null,
    val virtualMeetingRoomProvider: String? = null,
    val ixleBexOptions: List<String>? = null,
    val privacyUrl: String? = null
)
