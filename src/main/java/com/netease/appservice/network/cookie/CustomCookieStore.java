package com.netease.appservice.network.cookie;

import com.netease.cloudmusic.network.cookie.store.AbsCookieStore;

import unnamed.DomainConfig;

/**
 * The app's cookie store: cookies of the app's main domain, kept in their own file.
 */
public class CustomCookieStore extends AbsCookieStore {

    private static volatile CustomCookieStore sInstance;

    public static CustomCookieStore getInstance() {
        if (sInstance == null) {
            synchronized (CustomCookieStore.class) {
                if (sInstance == null) {
                    sInstance = new CustomCookieStore();
                }
            }
        }
        return sInstance;
    }

    private CustomCookieStore() {
        super();
    }

    @Override
    public String getCookieFileName() {
        return "bae_cookie";
    }

    @Override
    public String getCookieDomain() {
        // okhttp takes a cookie domain without the leading dot and matches its subdomains too.
        return DomainConfig.cookieDomain();
    }
}
