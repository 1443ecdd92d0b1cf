/*
 * Four outcomes for SSO login info, including SSO_MISSING and NETWORK_ERROR.
 */
package app.results

enum class SsoLoginInfoResult {
    SUCCESS,
    SSO_MISSING,
    ERROR,
    NETWORK_ERROR
}
