/*
 * Six outcomes of badge verification, from VERIFIED through ERROR_NETWORK.
 */
package app.results

enum class BadgeVerifyResult {
    VERIFIED,
    BADGE_NOT_FOUND,
    BADGE_CLAIMED,
    BADGE_CLAIMED_NO_PASSWORD_CREATED,
    ERROR,
    ERROR_NETWORK
}
