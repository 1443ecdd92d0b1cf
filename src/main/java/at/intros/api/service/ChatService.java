/*
 * Declares the suspend Retrofit calls for chats. They fetch a paged, searchable list of the latest
 * chats in a container, fetch the message history with one thing, and post a new message to that
 * thing as JSON.
 */
package at.intros.api.service;

import at.intros.api.models.BaseArrayModel;
import at.intros.api.models.BaseModel;
import at.intros.api.models.ChatItem;
import at.intros.api.models.ChatMessage;
import at.intros.api.models.MessageReturn;
import at.intros.api.models.postmodels.PostChatMessage;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatService {
    /**
     * Retrofit leaves a null search out of the URL, while containerId and page are primitives and
     * so are always sent.
     */
    @GET("chat/latest")
    Object getChatList(
        @Query("container_id") long containerId,
        @Query("search") String search,
        @Query("page") int page,
        Continuation<? super Response<BaseArrayModel<ChatItem>>> continuation
    );

    /**
     * mark_as_read=true is fixed in the path, so every fetch sends it and no call here reads
     * messages without that flag.
     */
    @GET("chat/thing/{id}?mark_as_read=true")
    Object getChatMessages(
        @Path("id") long thingId,
        Continuation<? super Response<BaseArrayModel<ChatMessage>>> continuation
    );

    @Headers("Content-type: application/json")
    @POST("chat/thing/{thingId}")
    Object postChatMessages(
        @Path("thingId") long thingId,
        @Body PostChatMessage message,
        Continuation<? super Response<BaseModel<MessageReturn>>> continuation
    );
}
