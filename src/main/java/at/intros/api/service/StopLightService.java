/*
 * Fetches one session by id as a suspend Retrofit call, on the same session path as
 * ApiService.getSessionDetails but without a locale query or a Content-type header.
 */
package at.intros.api.service;

import at.intros.api.models.BaseModel;
import at.intros.api.models.EventProgramItem;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StopLightService {

    @GET("session/{sessionId}")
    Object getSession(
        @Path("sessionId") String sessionId,
        Continuation<? super Response<BaseModel<EventProgramItem>>> continuation
    );
}
