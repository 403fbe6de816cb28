// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android.core): no Twitter service here, so sign-in fails and nobody is signed in.
package com.twitter.sdk.android.core;

import retrofit2.Response;

/** An API call answered with an HTTP error. */
public class TwitterApiException extends TwitterException {
    private final Response<?> response;

    public TwitterApiException(Response<?> response) {
        super("HTTP request failed, Status: " + response.code());
        this.response = response;
    }

    public int getStatusCode() {
        return response.code();
    }

    public Response<?> getResponse() {
        return response;
    }
}
