/*
 * Has the same shape as CommonCommunities: an order number plus an integer list from the keys
 * order and value, empty by default.
 */
package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CommonHandshakes(@SerializedName("order")
                            val order: Int? = null,

                            @SerializedName("value")
                            val value: List<Int>? = emptyList()) : Serializable
