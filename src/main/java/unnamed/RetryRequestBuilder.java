package unnamed;

import java.io.IOException;

import okhttp3.Request;

/**
 * Builds the request that RetryInterceptor sends again after a failed attempt, and logs why.
 */
public class RetryRequestBuilder {

    public static Request buildRetryRequest(Request.Builder builder, String reason, int attempt, IOException cause) {
        Request request = builder.build();
        Logger4.logDebug("RetryRequest", "retry #" + (attempt + 1) + " " + request.url() + ", reason: " + reason);
        return request;
    }
}
