/*
 * Two outcomes for authentication: SUCCESS or a single ERROR case.
 */
package app.results

enum class AuthResult {
    SUCCESS,
    ERROR
}
