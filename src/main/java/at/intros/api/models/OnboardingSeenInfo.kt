package at.intros.api.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Body marking the onboarding as seen (1) or not (0).
 */
data class OnboardingSeenInfo(
    @SerializedName("onboarding_seen")
    val onboardingSeen: Int
) : Serializable
