/*
 * Holds the application configuration parsed by Gson, splitting sections such as general, sso,
 * locale, login, style and badge_scan into flat string-to-string maps.
 */
package at.intros.api.models

import at.intros.api.models.containerConfig.ContainerConfigEvent
import at.intros.api.models.containerConfig.ContainerConfigRegistration
import at.intros.api.models.containerConfig.ContainerConfigUserAgreement

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a section missing from the JSON leaves an empty map or list,
 * and eventConfig stays null.
 */
data class ConfigCallResultApplication (
        @SerializedName("general")
        val generalSettings : Map<String, String> = emptyMap(),
        @SerializedName("sso")
        val ssoSettings : Map<String, String> = emptyMap(),
        @SerializedName("locale")
        val localeSettings : Map<String, String> = emptyMap(),
        @SerializedName("login")
        val loginSettings : Map<String, String> = emptyMap(),
        @SerializedName("style")
        val styleSettings : Map<String, String> = emptyMap(),
        @SerializedName("badge_scan")
        val badgeScanSettings : Map<String, String> = emptyMap(),
        @SerializedName("user_agreements")
        val userAgreements: List<ContainerConfigUserAgreement> = emptyList(),
        @SerializedName("registration")
        val registration: List<ContainerConfigRegistration> = emptyList(),
        @SerializedName("event_config")
        val eventConfig: ContainerConfigEvent? = null)
