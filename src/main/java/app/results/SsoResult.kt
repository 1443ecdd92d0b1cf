/*
 * Four SSO outcomes: SUCCESS, NOT_VALID, ERROR or NETWORK_ERROR.
 */
package app.results

enum class SsoResult {
    SUCCESS,
    NOT_VALID,
    ERROR,
    NETWORK_ERROR
}
