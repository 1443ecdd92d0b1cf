/*
 * Pairs an order number with a single string read from the JSON keys order and value; both default
 * to null.
 */
package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CommonIndustry(@SerializedName("order")
                          val order: Int? = null,

                          @SerializedName("value")
                          val value: String? = null) : Serializable
