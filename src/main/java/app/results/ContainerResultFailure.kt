package app.results

import at.intros.api.NetworkResponse

/**
 * A failed call answered with 401 means the session token is no longer accepted; any other
 * failure keeps the result it is called on.
 */
fun ContainerResult.withFailure(failure: NetworkResponse.Error.Failure): ContainerResult =
    if (failure.statusCode == 401) ContainerResult.TOKEN_EXPIRED else this
