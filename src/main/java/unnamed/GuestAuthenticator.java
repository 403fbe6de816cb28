/*
 * Answers OkHttp authentication challenges by retrying a failed request once with a refreshed
 * guest token. The old session is rebuilt from the failed request's Authorization and
 * x-guest-token headers, and the provider refreshes it. The new token's headers are then added to
 * a copy of that request. A null result means no retry.
 */
package unnamed;

import com.twitter.sdk.android.core.GuestSession;
import com.twitter.sdk.android.core.GuestSessionProvider;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class GuestAuthenticator implements Authenticator {

    final GuestSessionProvider guestSessionProvider;

    public GuestAuthenticator(GuestSessionProvider guestSessionProvider) {
        this.guestSessionProvider = guestSessionProvider;
    }

    GuestSession buildGuestSession(Response response) {
        Headers headers = response.request().headers();
        String authHeader = headers.get("Authorization");
        String guestTokenHeader = headers.get("x-guest-token");

        // If either header is missing there is no old session, so refreshCurrentSession receives
        // null.
        if ((authHeader == null) || (guestTokenHeader == null)) {
            return null;
        }
        GuestAuthToken guestAuthToken =
                new GuestAuthToken("bearer", authHeader.replace("bearer ", ""), guestTokenHeader);
        return new GuestSession(guestAuthToken);
    }

    Request retryWithGuestToken(Response response) {
        if (canRetry(response)) {
            GuestSession session = guestSessionProvider.refreshCurrentSession(buildGuestSession(response));
            GuestAuthToken guestAuthToken = session == null ? null : session.getAuthToken();
            if (guestAuthToken != null) {
                return addGuestAuthHeader(response.request(), guestAuthToken);
            }
        }
        return null;
    }

    Request addGuestAuthHeader(Request request, GuestAuthToken guestAuthToken) {
        Request.Builder builder = request.newBuilder();
        GuestAuthInterceptor.addGuestHeaders(builder, guestAuthToken);
        return builder.build();
    }

    /**
     * Counts this response plus its prior responses, and allows a retry only when there are none.
     * Example: a response to a request that was already retried has one prior response, so the
     * count is 2 and the retry stops.
     */
    boolean canRetry(Response response) {
        int responseCount = 1;
        while ((response = response.priorResponse()) != null) {
            responseCount++;
        }
        return responseCount < 2;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // OkHttp treats a null request here as "do not retry".
        return retryWithGuestToken(response);
    }

}
