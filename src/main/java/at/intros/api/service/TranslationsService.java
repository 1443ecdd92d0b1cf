/*
 * Downloads translation tables as flat string-to-string maps from three JSON file paths that
 * differ only in naming. One is a client-app file per locale, one a file per application id and
 * locale, and one a mobile-app file per locale. Each call takes the Authorization token explicitly
 * and suspends until the Response arrives.
 */
package at.intros.api.service;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface TranslationsService {
    @GET("application-languages/_grip_client_app_{locale}.json")
    Object downloadSpecificTranslations(
        @Header("Authorization") String token,
        @Path("locale") String locale,
        Continuation<? super Response<Map<String, String>>> continuation
    );

    /**
     * Both id and locale are filled into one file name; for example, id 12 with locale de requests
     * _grip_mobile_app_applicationId_12_de.json.
     */
    @GET("application-languages/_grip_mobile_app_applicationId_{id}_{locale}.json")
    Object downloadPreferredTranslations(
        @Header("Authorization") String token,
        @Path("id") String id,
        @Path("locale") String locale,
        Continuation<? super Response<Map<String, String>>> continuation
    );

    @GET("application-languages/_grip_mobile_app_{locale}.json")
    Object downloadDefaultTranslations(
        @Header("Authorization") String token,
        @Path("locale") String locale,
        Continuation<? super Response<Map<String, String>>> continuation
    );
}
