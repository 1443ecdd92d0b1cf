/*
 * Seven container outcomes; withFailure maps any 401 failure to TOKEN_EXPIRED.
 */
package app.results

enum class ContainerResult {
    SUCCESS,
    TOKEN_EXPIRED,
    PERMISSIONS_ERROR,
    USER_ERROR,
    NO_CURRENT_CONTAINER,
    ALL_CONTAINERS_ERROR,
    NETWORK_ERROR
}
