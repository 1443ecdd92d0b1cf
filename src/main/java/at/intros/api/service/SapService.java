/*
 * Declares one suspend Retrofit GET that lists the orders for a fair and a user. The email fills
 * the username path segment, and the API key is passed on each call as X-Api-Key.
 */
package at.intros.api.service;

import at.intros.api.models.sap.OrdersResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface SapService {
    /**
     * Both of these headers are fixed for every request; only the key header varies per call.
     */
    @Headers({
        "Content-type: application/json",
        "accept: */*"
    })
    @GET("fairs/{fair}/orders/by-username/{username}")
    Object getOrders(
        @Path("fair") String fair,
        @Path("username") String email,
        @Header("X-Api-Key") String xApiKey,
        Continuation<? super Response<OrdersResponse>> continuation
    );
}
