/*
 * Retrofit interface declaring the HTTP calls that return a CheckScreenRes. RestClient builds its
 * implementation, and each path below is resolved against the endpoint that builder chose.
 */
package com.braroto.core.bucstracks.rest;

import com.braroto.core.bucstracks.beans.Request.IBean;
import com.braroto.core.bucstracks.beans.Response.CheckScreenRes;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ApiService {
    static final String API = "/api";
    static final String VERSION_API = "/1.0-alpha";

    /**
     * The full path is "/api/1.0-alpha/{action}". The request body is serialized from the IBean
     * argument.
     */
    @POST(API + VERSION_API + "/{action}")
    CheckScreenRes checkScreen(@Body IBean request, @Path("action") String action);


    @POST("/s/tats.v2/{jsonfile}")
    CheckScreenRes debugCheckScreen(@Body IBean request, @Path("jsonfile") String jsonfile);


    /**
     * The same file path as debugCheckScreen, but fetched with GET and no body.
     */
    @GET("/s/tats.v2/{jsonfile}")
    CheckScreenRes reqDummieContent(@Path("jsonfile") String jsonfile);

    @GET("/s/http.php?code=201")
    CheckScreenRes test();
   
   
}
