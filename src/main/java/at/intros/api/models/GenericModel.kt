package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A thing shown by its name and picture (for example a session sponsor). fieldValuesMap holds
 * every top-level primitive value of the JSON it was read from.
 */
data class GenericModel(
    @SerializedName("id")
    val mUserId: Long = 0,
    @SerializedName("name")
    val title: String? = null,
    @SerializedName("picture_url")
    val image: String? = null
) : Serializable {

    // Filled by GenericModelDeserializer after the fields above, so it stays out of equals.
    @Transient
    var fieldValuesMap: Map<String, String> = emptyMap()
}
