/*
 * Holds theme colours as hex strings such as #4B1FCF, read by Gson from snake_case JSON keys.
 * Every colour except the home-page background has a default that applies when its key is missing.
 */
package at.intros.api.models.containerConfig

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that keeps those
 * defaults for absent keys. An explicit JSON null still leaves a field null. themePrimaryBgColor
 * and themePrimaryTextColor use names that differ from their keys.
 */
data class ContainerConfigStyle(
    @SerializedName("home_page_background_color")
    val homePageBackgroundColor: String? = null,

    @SerializedName("theme_primary_color")
    val themePrimaryBgColor: String? = """#4B1FCF""",

    @SerializedName("theme_primary_text_icon_color")
    val themePrimaryTextColor: String? = """#ffffff""",

    @SerializedName("theme_nav_bg_color")
    val themeNavBgColor: String? = """#ffffff""",

    @SerializedName("theme_nav_text_icon_color")
    val themeNavTextIconColor: String? = """#3f3f3f""",

    @SerializedName("theme_main_bg_color")
    val themeMainBgColor: String? = """#f9f9f9""",

    @SerializedName("theme_main_text_icon_color")
    val themeMainTextIconColor: String? = """#3f3f3f""",

    @SerializedName("theme_content_bg_color")
    val themeContentBgColor: String? = """#ffffff""",

    @SerializedName("theme_content_text_icon_color")
    val themeContentTextIconColor: String? = """#3f3f3f""",
) : Serializable
