/*
 * Record holding a single mutable name mapped from the JSON "name" field.
 */
package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("name") var name: String? = null
) : Serializable
