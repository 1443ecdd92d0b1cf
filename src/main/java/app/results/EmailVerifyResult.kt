/*
 * Four outcomes of email verification, including a catch-all UNKNOWN value.
 */
package app.results

enum class EmailVerifyResult {
    SUCCESS,
    EMAIL_NOT_FOUND,
    EMAIL_FOUND_NOT_ACTIVATED,
    UNKNOWN
}
