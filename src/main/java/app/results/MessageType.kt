/*
 * Three message kinds: success, error and network error, in that order.
 */
package app.results

enum class MessageType {
    SUCCESS,
    ERROR,
    ERROR_NETWORK
}
