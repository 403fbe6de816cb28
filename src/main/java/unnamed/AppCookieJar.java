/*
 * The cookie jar looks the network config's cookie store up again on every call, so a store set
 * after the jar was built is still used. While there is none, saved cookies are dropped and each
 * request gets no cookies.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import com.netease.cloudmusic.network.cookie.store.AbsCookieStore;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The app's cookie jar: loads and saves through the cookie store of the network config.
 */
public class AppCookieJar implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        AbsCookieStore store = NetworkFacade.getInstance().getCookieStore();
        if (store != null) {
            store.saveFromResponse(url, cookies);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        AbsCookieStore store = NetworkFacade.getInstance().getCookieStore();
        return store != null ? store.loadForRequest(url) : Collections.<Cookie>emptyList();
    }
}
