/*
 * OkHttp interceptor that adds guest credentials to each outgoing request when the session
 * provider has a current guest session with a token. Without a session or a token, the request
 * goes on unchanged.
 */
package unnamed;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GuestAuthInterceptor implements Interceptor {
    final com.twitter.sdk.android.core.GuestSessionProvider twitterCore;

    public GuestAuthInterceptor(com.twitter.sdk.android.core.GuestSessionProvider twitterCore) {
        this.twitterCore = twitterCore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        com.twitter.sdk.android.core.GuestSession holder = this.twitterCore.getCurrentSession();
        GuestAuthToken guestAuthToken = holder == null ? null : holder.getAuthToken();
        if (guestAuthToken != null) {
            Request.Builder builder = request.newBuilder();
            addGuestHeaders(builder, guestAuthToken);
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }

    /**
     * header() replaces any existing value, so Authorization becomes the token type, a space and
     * the access token, and x-guest-token is set from the same token.
     */
    static void addGuestHeaders(Request.Builder builder, GuestAuthToken guestAuthToken) {
        builder.header("Authorization", guestAuthToken.getTokenType() + " " + guestAuthToken.getAccessToken());
        builder.header("x-guest-token", guestAuthToken.getGuestToken());
    }
}
