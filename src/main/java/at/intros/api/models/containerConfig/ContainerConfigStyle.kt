package at.intros.api.models.containerConfig

import java.io.Serializable
import va.c_2

/**
 * Colour defaults apply only when an argument is omitted; an explicit null stays null, so readers
 * still need a fallback. The home page background alone has no default.
 */
data class ContainerConfigStyle(
    @c_2("home_page_background_color")
    val homePageBackgroundColor: String? = null,

    @c_2("theme_primary_color")
    val themePrimaryBgColor: String? = """#4B1FCF""",

    @c_2("theme_primary_text_icon_color")
    val themePrimaryTextColor: String? = """#ffffff""",

    @c_2("theme_nav_bg_color")
    val themeNavBgColor: String? = """#ffffff""",

    @c_2("theme_nav_text_icon_color")
    val themeNavTextIconColor: String? = """#3f3f3f""",

    @c_2("theme_main_bg_color")
    val themeMainBgColor: String? = """#f9f9f9""",

    @c_2("theme_main_text_icon_color")
    val themeMainTextIconColor: String? = """#3f3f3f""",

    @c_2("theme_content_bg_color")
    val themeContentBgColor: String? = """#ffffff""",

    @c_2("theme_content_text_icon_color")
    val themeContentTextIconColor: String? = """#3f3f3f""",
) : Serializable
