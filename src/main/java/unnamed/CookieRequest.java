/*
 * Builds an upload request that, when created from an entity, loads the stored cookies for the
 * entity model's name and joins them into one string. That string is sent both as a "Cookie"
 * request parameter and as a "Cookie" header. The URL-only constructor loads no cookies.
 */
package unnamed;

import java.util.List;

import okhttp3.Cookie;

import com.netease.cloudmusic.network.httpcomponent.request.UploadRequest;
import com.netease.cloudmusic.network.model.UploadEntity;

public class CookieRequest extends UploadRequest {
    private final AppCookieStore cookieStore;

    public CookieRequest(String url) {
        super(url);
        cookieStore = new AppCookieStore();
    }

    public CookieRequest(UploadEntity entity) {
        super(entity);
        cookieStore = new AppCookieStore();
        List<Cookie> cookies = cookieStore.loadCookies(model.name);
        addParam("Cookie", buildCookieHeader(cookies));
        addHeader("Cookie", buildCookieHeader(cookies));
    }

    /**
     * Cookies a=1 and b=2 give "a=1; b=2". An empty list gives an empty string.
     */
    private String buildCookieHeader(List<Cookie> cookies) {
        StringBuilder cookieHeader = new StringBuilder();
        for (int i = 0, size = cookies.size(); i < size; i++) {
            if (i > 0) {
                cookieHeader.append("; ");
            }
            Cookie cookie = cookies.get(i);
            cookieHeader.append(cookie.name()).append('=').append(cookie.value());
        }

        return cookieHeader.toString();
    }
}
