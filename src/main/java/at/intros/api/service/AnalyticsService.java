/*
 * Declares one Retrofit call that posts an analytics event as a JSON body to the relative path
 * event and suspends until the Response arrives. The caller supplies the credential, which is sent
 * in a header named Authentication.
 */
package at.intros.api.service;

import at.intros.api.models.CDPAnalyticsEventPayload;
import at.intros.api.models.CDPAnalyticsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AnalyticsService {

    @POST("event")
    @Headers("Content-type: application/json")
    Object trackEvent(
        @Header("Authentication") String auth,
        @Body CDPAnalyticsEventPayload event,
        Continuation<? super Response<CDPAnalyticsResponse>> continuation
    );
}
