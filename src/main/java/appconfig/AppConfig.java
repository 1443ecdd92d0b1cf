/*
 * Holds the app's runtime settings, built by fromConfig from the server configuration's SSO,
 * login, style, user-agreement, general, locale, registration and event sections. Any key missing
 * there leaves the field's default, mostly null or -1. getInstance hands out one shared object
 * that holds only those defaults, and mergeFrom copies a newly built config's values into it by
 * reflection. The other methods read the fields, and hasAnonymousType and isGuestLoginAllowed
 * treat -1 as not configured.
 */
package appconfig;

import android.content.Context;
import android.graphics.Color;

import at.intros.api.models.ConfigCallResultApplication;
import at.intros.api.models.containerConfig.ContainerConfigRegistration;
import at.intros.api.models.containerConfig.ContainerConfigUserAgreement;

import com.google.gson.Gson;
import com.zenredor.App;

import events.grip.ngashow.R;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Objects;

import app.files.LocaleProvider;

@SuppressWarnings("CanBeFinal")
public class AppConfig {
    public String passwordRemindUrl;
    public Boolean ssoEnabled = false;
    public String token;
    public String gripCdpToken;
    public String applicationId;
    public String applicationName;
    /**
     * A value of -1 means the server sent no id; hasAnonymousType and isGuestLoginAllowed test for
     * it.
     */
    public int anonymousTypeId = -1;
    public int guestTypeId = -1;
    /**
     * Only the value 0 matters: with SSO on it blocks guest login in isGuestLoginAllowed, and -1
     * means unset.
     */
    public int guestBypassSsoLogin = -1;
    public SsoMetadata ssoMetadata = new SsoMetadata();
    public String ssoIdpUrl, ssoIdpIssuer, ssoInitiator, ssoCallbackUrl;
    private String ssoIdpName;
    private String ssoProtocol;
    private String defaultContainerId, loginBadgeHeader, loginBadgeDescription;
    private String banner, privacyUrl, agreementUrl, imprintUrl;
    private String dateFormat = "DD/MM/YYYY";
    private String timeFormat = "24 Hour";
    /**
     * Uses the colorPrimary resource when the application's resources are available, otherwise the
     * literal hex color; fromConfig replaces it only if the server's color parses.
     */
    private int primaryColor = App.getInstance().getResources() == null ? Color.parseColor("#4b1fcf") : App.getInstance().getResources().getColor(R.color.colorPrimary);
    private int guestRegistrationId = -1, locationAgreementId = -1;
    private boolean calendarSubscriptionAllowed = false;
    private static AppConfig instance;

    /**
     * Every section map and list that config returns must be non-null, because each is read
     * without a check except the event config; a missing key inside a section just keeps the
     * default.
     */
    public static AppConfig fromConfig(ConfigCallResultApplication config) {
        AppConfig target = new AppConfig();

        Gson gson = new Gson();
        Map ssoSettings = config.getSsoSettings();
        // Only the exact string "1" enables SSO; "0", a missing key or a non-string value such as
        // the number 1 leaves it false.
        target.ssoEnabled = "1".equals(ssoSettings.get("sso"));
        // These casts assume string values; a value of another type throws ClassCastException out
        // of fromConfig.
        target.ssoIdpName = (String) ssoSettings.get("sso_idp_name");
        target.ssoIdpUrl = (String) ssoSettings.get("sso_idp_url");
        target.ssoIdpIssuer = (String) ssoSettings.get("sso_idp_issuer");
        target.ssoProtocol = (String) ssoSettings.get("sso_protocol");
        target.ssoInitiator = (String) ssoSettings.get("sso_initiator");
        target.ssoCallbackUrl = (String) ssoSettings.get("sso_callback_url");
        target.passwordRemindUrl = (String) ssoSettings.get("password_remind_url");
        // Malformed metadata JSON is logged, and the default SsoMetadata is kept.
        if (ssoSettings.get("sso_metadata") != null) {
            try {
                String metadataJson = ssoSettings.get("sso_metadata") == null ? "{}" : (String) ssoSettings.get("sso_metadata");
                target.ssoMetadata = gson.fromJson(metadataJson, AppConfig.SsoMetadata.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Gson returns null for empty text or a JSON null, so this restores a non-null object for
        // getEnabled callers.
        if (target.ssoMetadata == null) {
            target.ssoMetadata = new SsoMetadata();
        }

        Map<String, String> loginSettings = config.getLoginSettings();
        target.defaultContainerId = loginSettings.get("default_container_id");
        target.loginBadgeHeader = loginSettings.get("translation_login_badge_header");
        target.loginBadgeDescription = loginSettings.get("translation_login_badge_description");
        // One try covers all three ids: if anonymous_type_id is "abc", parseInt throws and the two
        // guest values are never read, so they stay -1.
        try {
            if (loginSettings.get("anonymous_type_id") != null) {
                String anonymousTypeId = loginSettings.get("anonymous_type_id");
                Objects.requireNonNull(anonymousTypeId);
                target.anonymousTypeId = Integer.parseInt(anonymousTypeId);
            }
            if (loginSettings.get("guest_type_id") != null) {
                String guestTypeId = loginSettings.get("guest_type_id");
                Objects.requireNonNull(guestTypeId);
                target.guestTypeId = Integer.parseInt(guestTypeId);
            }
            if (loginSettings.get("is_guest_bypass_sso_login") != null) {
                String guestBypassSsoLogin = loginSettings.get("is_guest_bypass_sso_login");
                Objects.requireNonNull(guestBypassSsoLogin);
                target.guestBypassSsoLogin = Integer.parseInt(guestBypassSsoLogin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> styleSettings = config.getStyleSettings();
        target.banner = styleSettings.get("banner");


        // Color.parseColor throws on null or unrecognized text, which keeps the resource default;
        // for example "#FF0000" parses and "bluish" does not.
        try {
            target.primaryColor = Color.parseColor(styleSettings.get("color"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!config.getUserAgreements().isEmpty()) {
            // The URLs come from the first agreement, whatever its locale.
            ContainerConfigUserAgreement agreement = config.getUserAgreements().get(0);
            target.privacyUrl = agreement.getPrivacyUrl();
            target.agreementUrl = agreement.getAgreementUrl();
            target.imprintUrl = agreement.getImprintUrl();

            // The loop never breaks, so if several agreements match the current locale code the
            // last one's id is kept; if none match it stays -1.
            for (ContainerConfigUserAgreement otherAgreement : config.getUserAgreements())
                if (LocaleProvider.getLocaleCode().equals(otherAgreement.getLocationCode()))
                    target.locationAgreementId = otherAgreement.getId();
        }

        Map<String, String> generalSettings = config.getGeneralSettings();
        target.applicationName = generalSettings.get("application_name");
        target.applicationId = generalSettings.get("application_id");
        target.token = generalSettings.get("token");
        target.gripCdpToken = generalSettings.get("grip_cdp_token");

        Map<String, String> localeSettings = config.getLocaleSettings();
        // The locale formats replace the defaults only when the server sends them.
        if (localeSettings.get("date_format") != null)
            target.dateFormat = localeSettings.get("date_format");
        if (localeSettings.get("time_format") != null)
            target.timeFormat = localeSettings.get("time_format");

        // If several registrations are guest registrations, the last id wins.
        for (ContainerConfigRegistration registration : config.getRegistration()) {
            if (registration.isGuestRegistration())
                target.guestRegistrationId = registration.getId();
        }

        if (config.getEventConfig() != null)
            target.calendarSubscriptionAllowed = config.getEventConfig().isCalendarSubscriptionAllowed();

        return target;
    }

    /**
     * On the first call this creates a config that holds only defaults; fromConfig does not touch
     * it, and mergeFrom is the method here that copies new values into it.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }

        return instance;
    }

    public String getBanner() {
        return banner;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getDefaultContainerId() {
        return defaultContainerId;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public String getImprintUrl() {
        return imprintUrl;
    }

    /**
     * The null check is needed because the public Boolean field can be assigned null.
     */
    public Boolean isSsoEnabled() {
        return ssoEnabled != null && ssoEnabled;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public int getGuestRegistrationId() {
        return guestRegistrationId;
    }

    public String getSsoIdpName() {
        return ssoIdpName;
    }

    public String getSsoProtocol() {
        return ssoProtocol;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getLoginBadgeDescription() {
        return loginBadgeDescription;
    }

    public String getLoginBadgeHeader() {
        return loginBadgeHeader;
    }

    public int getLocationAgreementId() {
        return locationAgreementId;
    }

    public boolean isCalendarSubscriptionAllowed() {
        return calendarSubscriptionAllowed;
    }

    /**
     * Always returns false; no setting affects it.
     */
    public boolean isFeatureDisabled() {
        return false;
    }

    /**
     * Each field takes target's value unless that value is null. Primitive fields come back boxed
     * and are never null, so the ints, booleans and primaryColor always take target's value, even
     * a -1 default. Only reference fields that are null in target keep this object's value. The
     * static instance field is also visited, and reading or writing it through either object uses
     * the same slot.
     */
    public void mergeFrom(AppConfig target) throws IllegalAccessException {
        for (Field field : AppConfig.class.getDeclaredFields()) {
            field.setAccessible(true);

            Object currentValue = field.get(this);
            Object targetValue = field.get(target);
            if (targetValue != null)
                currentValue = targetValue;

            field.set(this, currentValue);
        }
    }

    /**
     * Replaces the server-sent application name with the app_name string resource.
     */
    public void setAppName(Context context) {
        applicationName = context.getString(R.string.app_name);
    }

    public boolean hasAnonymousType() {
        return anonymousTypeId != -1;
    }

    /**
     * For example, with SSO on and guestBypassSsoLogin 0 the result is false whatever guestTypeId
     * is. With SSO on, bypass -1 or 1 and guestTypeId 7 it is true. Whenever guestTypeId is -1 it
     * is false.
     */
    public boolean isGuestLoginAllowed() {
        if (isSsoEnabled() && guestBypassSsoLogin == 0) return false;
        return guestTypeId != -1;
    }

    /**
     * Gson fills this from the sso_metadata JSON; enabled stays false when the key is absent.
     */
    public static class SsoMetadata {
        private boolean enabled;

        public boolean getEnabled() {
            return enabled;
        }
    }
}
