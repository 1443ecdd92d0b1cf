/*
 * Pairs an order number with a list of integers read from the JSON keys order and value; value
 * defaults to empty.
 */
package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CommonCommunities(@SerializedName("order")
                             val order: Int? = null,

                             @SerializedName("value")
                             val value: List<Int>? = emptyList()) : Serializable
