package at.intros.api.models.container

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * One feature tile (extension) of a container.
 */
data class Extension(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("hash")
    val hash: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("is_mobile_enabled")
    val isMobileEnabled: Boolean? = null,
    @SerializedName("is_public")
    val isPublic: Boolean? = null,
    @SerializedName("is_web_enabled")
    val isWebEnabled: Boolean? = null,
    @SerializedName("layout")
    val layout: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("name_translations")
    val nameTranslations: Map<String, String>? = null,
    @SerializedName("permissible_type_ids")
    val permissibleTypeIds: List<Int>? = null,
    @SerializedName("public_url")
    val publicUrl: String? = null,
    @SerializedName("scan_formats")
    val scanFormats: List<String>? = null,
    @SerializedName("scan_system")
    val scanSystem: String? = null,
    @SerializedName("sort_order")
    val sortOrder: Int? = null,
    @SerializedName("sort_priority")
    val sortPriority: Int? = null,
    @SerializedName("subcategory")
    val subcategory: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("agenda_filters")
    val agendaFilters: AgendaFilter? = null
) : Serializable
