package unnamed;

import java.util.Collections;
import java.util.List;

import com.netease.cloudmusic.network.cookie.store.AbsCookieStore;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Reads the cookies stored for a URL from the cookie store of the network config.
 */
public class AppCookieStore {

    /**
     * An unparsable URL or a missing store gives an empty list.
     */
    public List<Cookie> loadCookies(String url) {
        HttpUrl httpUrl = url != null ? HttpUrl.parse(url) : null;
        AbsCookieStore store = NetworkFacade.getInstance().getCookieStore();
        if (httpUrl == null || store == null) {
            return Collections.emptyList();
        }
        return store.loadCookie(httpUrl);
    }
}
