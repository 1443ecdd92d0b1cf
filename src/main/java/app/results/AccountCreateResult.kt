/*
 * Four outcomes of account creation; ERROR_NETWORK is kept apart from ERROR.
 */
package app.results

enum class AccountCreateResult {
    SUCCESS,
    WRONG_COMBO,
    ERROR,
    ERROR_NETWORK
}
