/*
 * Declares a suspend Retrofit POST that sends a TeamContainerID as JSON and returns a TeamToken,
 * with the request path kept as a string constant.
 */
package at.intros.api.service;

import at.intros.api.models.BaseModel;
import at.intros.api.models.teams.TeamContainerID;
import at.intros.api.models.teams.TeamToken;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TeamsLoginService {
    /**
     * Retrofit annotations need a compile-time constant, so the path lives here. Companion holds
     * an identical copy, so changing one without the other makes them disagree.
     */
    String ENDPOINT_TEAM_LOGIN = "team/login";
    Companion COMPANION = Companion.$$INSTANCE;

    @Headers("Content-type: application/json")
    @POST(ENDPOINT_TEAM_LOGIN)
    Object teamLogin(
        @Body TeamContainerID data,
        Continuation<? super Response<BaseModel<TeamToken>>> continuation
    );

    /**
     * A singleton with a private constructor, reachable through COMPANION.
     */
    final class Companion {
        public static final String ENDPOINT_TEAM_LOGIN = "team/login";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }
}
