/*
 * Declares the Retrofit endpoints for user app requests and user states, each returning an RxJava
 * Observable of a typed response. Every call sends the caller's token in the Authorization header
 * and puts the user id into the path. The leading slash on each path makes it resolve from the
 * root of the host given to Retrofit.
 */
package com.lorrolio.sdk.data.manager

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PvpApi {

    /**
     * Retrofit leaves out a null query value, so a null newToken sends no accessToken parameter.
     */
    @PUT("/userAppRequest/{userId}/facebookMigration/ReqUpdateFbFriends")
    fun friends(
            @Header("Authorization") token: String,
            @Path("userId") userId: String,
            @Query("accessToken") newToken: String?
    ): Observable<ApiUserAppRequestResponse>


    /**
     * Generic form of the request call: category and action become path segments, and each map
     * entry becomes a query parameter.
     */
    @PUT("/userAppRequest/{userId}/{category}/{action}")
    fun updateUserAppRequest(
            @Header("Authorization") token: String,
            @Path("userId") userId: String,
            @Path("category") category: String,
            @Path("action") action: String,
            @QueryMap queries: Map<String, String>?
    ): Observable<ApiResponse>

    /**
     * Same path shape as updateUserAppRequest, with the category fixed to playingAction, but it
     * parses a history response.
     */
    @PUT("/userAppRequest/{userId}/playingAction/{action}")
    fun userHistory(
            @Header("Authorization") token: String,
            @Path("userId") userId: String,
            @Path("action") action: String
    ): Observable<ApiUserHistoryResponse>

    @GET("/userStates/{userId}")
    fun userStates(
            @Header("Authorization") token: String,
            @Path("userId") userId: String
    ): Observable<ApiUserStatesResponse>

    /**
     * The item value is appended under awaitingMatchRequests.
     */
    @GET("/userStates/{userId}/awaitingMatchRequests/{item}")
    fun userStatesGroup(
            @Header("Authorization") token: String,
            @Path("userId") userId: String,
            @Path("item") item: String
    ): Observable<ApiUserStatesResponse>
}
