/*
 * Builds the Retrofit implementation of ApiService with full request logging sent to BucksLog and
 * a pass-through error handler. It picks the mock endpoint when the DEBUG flag is on and the
 * production endpoint otherwise. Each RestClient instance gets its own adapter through the field
 * initializer, and getApiService returns that one service.
 */
package com.braroto.core.bucstracks.rest;

import com.braroto.core.bucstracks.BucksTracksUiConst;
import com.braroto.core.util.BucksLog;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class RestClient {

    private static final String TAG = "RestClient";

    // TEST
    static final String FAKE_JSON_URL = "https://mock.example";
    // PRODUCTION
    static final String BASE_URL = "https://api.example";

    /**
     * Because this is a field initializer, every new RestClient builds a fresh adapter and
     * service.
     */
    private ApiService apiService = init();

    public static ApiService init() {

        RestAdapter.Builder restBuilder = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new RestAdapter.Log() {
                    public void log(String msg) {
                        BucksLog.d(TAG, msg);
                    }
                })
                .setEndpoint(BASE_URL)
                .setErrorHandler(new CustomErrorHandler())

        ;
        // This branch replaces the endpoint set earlier in the builder chain, so it alone decides
        // the base URL.
        if (BucksTracksUiConst.DEBUG) {
            restBuilder.setEndpoint(FAKE_JSON_URL);
        } else {
            restBuilder.setEndpoint(BASE_URL);
        }

        RestAdapter restAdapter = restBuilder.build();

        return restAdapter.create(ApiService.class);
    }

    /**
     * Returning the RetrofitError unchanged means synchronous calls throw it to the caller as is.
     */
    static class CustomErrorHandler implements ErrorHandler {
        @Override
        public Throwable handleError(RetrofitError cause) {
            return cause;
        }
    }

    public ApiService getApiService() {
        return apiService;
    }
}
