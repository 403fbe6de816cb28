package unnamed;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds guest authorization headers to each request while the core holds a guest token.
 */
public class GuestAuthInterceptor implements Interceptor {
    final com.twitter.sdk.android.core.c twitterCore;

    public GuestAuthInterceptor(com.twitter.sdk.android.core.c twitterCore) {
        this.twitterCore = twitterCore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        TokenHolder holder = this.twitterCore.b();
        GuestAuthToken guestAuthToken = holder == null ? null : (GuestAuthToken) holder.getToken();
        // With no holder or no token, the request goes on unchanged rather than failing.
        if (guestAuthToken != null) {
            Request.Builder builder = request.newBuilder();
            addGuestHeaders(builder, guestAuthToken);
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }

    /**
     * header() replaces any existing value with the same name, so a retried request does not
     * collect duplicate auth headers.
     */
    static void addGuestHeaders(Request.Builder builder, GuestAuthToken guestAuthToken) {
        builder.header("Authorization", guestAuthToken.c() + " " + guestAuthToken.b());
        builder.header("x-guest-token", guestAuthToken.e());
    }
}
