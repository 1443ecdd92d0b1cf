/*
 * Four login outcomes: success, invalid password, no user, or UNKNOWN.
 */
package app.results

enum class LoginResult {
    SUCCESS,
    LOGIN_PASSWORD_INVALID,
    USER_NOT_FOUND,
    UNKNOWN
}
