/*
 * Declares suspend Retrofit calls for team lead work. They look up contact status for an event
 * thing, create, list and delete notes on a contact, change a contact's lead score, and read team
 * details for a container. Each call takes the Authorization value as a parameter rather than
 * relying on a shared header, so callers must pass it every time. All path ids are longs.
 */
package at.intros.api.service;

import at.intros.api.models.BaseArrayModel;
import at.intros.api.models.BaseModel;
import at.intros.api.models.teams.LeadScoreCurrentScoreBody;
import at.intros.api.models.teams.LeadScoreUpdatedModel;
import at.intros.api.models.teams.NoteBody;
import at.intros.api.models.teams.NoteData;
import at.intros.api.models.teams.TeamContactID;
import at.intros.api.models.teams.TeamDetails;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TeamsService {
    @Headers("Content-type: application/json")
    @POST("team/{team_id}/event/{event_id}/contact/{contact_id}/notes")
    Object createNote(
        @Path("team_id") long teamId,
        @Path("event_id") long eventId,
        @Path("contact_id") long contactId,
        @Header("Authorization") String auth,
        @Body NoteBody data,
        Continuation<? super Response<BaseModel<NoteData>>> continuation
    );

    /**
     * The only team call here addressed by event_thing_id; the note and score calls address a
     * contact_id instead.
     */
    @Headers("Content-type: application/json")
    @GET("team/{team_id}/event/{event_id}/event_thing/{event_thing_id}/contact/status")
    Object getContactID(
        @Path("team_id") long teamId,
        @Path("event_id") long eventId,
        @Path("event_thing_id") long eventThingId,
        @Header("Authorization") String auth,
        Continuation<? super Response<BaseModel<TeamContactID>>> continuation
    );

    /**
     * This DELETE sends no body yet still declares a JSON Content-type, and its response is parsed
     * as NoteData.
     */
    @Headers("Content-type: application/json")
    @DELETE("team/{team_id}/event/{event_id}/contact/{contact_id}/notes/{note_id}")
    Object deleteNote(
        @Path("team_id") long teamId,
        @Path("event_id") long eventId,
        @Path("contact_id") long contactId,
        @Path("note_id") long noteId,
        @Header("Authorization") String auth,
        Continuation<? super Response<BaseModel<NoteData>>> continuation
    );

    /**
     * page and active are ints and so are always sent. The body is a BaseModel wrapping a List of
     * NoteData, not a BaseArrayModel.
     */
    @Headers("Content-type: application/json")
    @GET("team/{team_id}/event/{event_id}/contact/{contact_id}/notes")
    Object getNotes(
        @Path("team_id") long teamId,
        @Path("event_id") long eventId,
        @Path("contact_id") long contactId,
        @Query("page") int page,
        @Query("active") int active,
        @Header("Authorization") String auth,
        Continuation<? super Response<BaseModel<List<NoteData>>>> continuation
    );

    /**
     * The only call here keyed by a container_id query instead of path ids; it returns an array
     * model of TeamDetails.
     */
    @Headers("Content-type: application/json")
    @GET("team/detail")
    Object getTeamDetails(
        @Query("container_id") long containerId,
        @Header("Authorization") String auth,
        Continuation<? super Response<BaseArrayModel<TeamDetails>>> continuation
    );

    /**
     * The PATCH sends only the LeadScoreCurrentScoreBody and gets a LeadScoreUpdatedModel back.
     */
    @Headers("Content-type: application/json")
    @PATCH("team/{team_id}/event/{event_id}/contact/{contact_id}/current_score")
    Object updateLeadScore(
        @Path("team_id") long teamId,
        @Path("event_id") long eventId,
        @Path("contact_id") long contactId,
        @Header("Authorization") String auth,
        @Body LeadScoreCurrentScoreBody data,
        Continuation<? super Response<BaseModel<LeadScoreUpdatedModel>>> continuation
    );
}
