/*
 * Chooses how the user logs in from AppConfig's SSO settings. resolveLoginMode checks whether SSO
 * is enabled, then combines the configured protocol with whether the issuer is a usable web URL.
 * getSsoUrl and isSamlLogin expose the same settings to callers.
 */
package com.zenredor.ui.launcher;

import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import java.util.regex.Matcher;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import appconfig.AppConfig;

/**
 * Logic for resolving the different kind of login modes like
 * SSO, SSO with password and regular
 */
public final class LoginModeResolver {

    public static final Companion Companion = new Companion(null);
    private final AppConfig properties;

    public LoginModeResolver(@NotNull AppConfig properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        this.properties = properties;
    }


    /**
     * Try to resolve the login mode depending on the supplied config file
     *
     * @return selected login mode
     */
    @NotNull
    public final LoginModeResolver.LoginMode resolveLoginMode() {
        boolean isSAPUser = Intrinsics.areEqual("", "") ^ true;
        Boolean isSsoEnabled = properties.isSsoEnabled();
        String ssoProtocol = properties.getSsoProtocol();

        // The issuer counts as valid only when it is non-empty, passes URLUtil.isValidUrl and
        // fully matches Patterns.WEB_URL; an empty issuer leaves this false.
        boolean isValidUrl = false;
        if (!TextUtils.isEmpty(properties.ssoIdpIssuer) &&
                URLUtil.isValidUrl(properties.ssoIdpIssuer)) {
            Matcher matcher = Patterns.WEB_URL.matcher(properties.ssoIdpIssuer);
            isValidUrl = matcher.matches();
        }

        if (isSAPUser) {
            return LoginMode.SAP;
        } else if (isSsoEnabled) {
            // With SSO on, a protocol exactly equal to saml gives SSO. Because && binds tighter
            // than ||, a protocol containing proprietary (case-sensitive), for example
            // proprietary-oidc, gives SSO only when the issuer is valid.
            if (ssoProtocol != null && (Intrinsics.areEqual(ssoProtocol, "saml") || StringsKt.contains(ssoProtocol, "proprietary", false) && isValidUrl)) {
                return LoginMode.SSO;
            } else {
                // A proprietary protocol with an invalid issuer gives SSO_PASS. Any other
                // protocol, or none, yields UNKNOWN, which the launcher shows as an error dialog.
                return ssoProtocol != null && StringsKt.contains(ssoProtocol, "proprietary", false) && !isValidUrl ? LoginMode.SSO_PASS : LoginMode.UNKNOWN;
            }
        } else {
            return LoginMode.REGULAR;
        }
    }

    /**
     * Get the sso idp issuer url
     *
     * @return issuer url
     */
    @NotNull
    public final String getSsoUrl() {
        return properties.ssoIdpIssuer;
    }

    /**
     * Should open login as saml
     *
     * @return should login as saml
     */
    public final boolean isSamlLogin() {
        return Intrinsics.areEqual(properties.getSsoProtocol(), "saml");
    }


    public enum LoginMode {
        SSO,
        SSO_PASS,
        REGULAR,
        SAP,
        UNKNOWN;

        /**
         * Built once, so getEntries always returns the same list of all five modes.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
