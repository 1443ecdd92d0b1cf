package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * One position a user holds: a job title at a company.
 */
data class Position(
    @SerializedName("job_title")
    val jobTitle: String? = null,
    @SerializedName("company_name")
    val companyName: String? = null
) : Serializable
