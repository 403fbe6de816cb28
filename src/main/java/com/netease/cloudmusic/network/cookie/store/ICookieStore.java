/*
 * Adds direct access to the stored cookies on top of OkHttp's CookieJar: reading all of them or
 * those that match one URL, saving one cookie or a list, and removing one or all.
 */
package com.netease.cloudmusic.network.cookie.store;

import com.netease.cloudmusic.INoProguard;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookies of the app's requests, kept across launches.
 */
public interface ICookieStore extends CookieJar, INoProguard {

    List<Cookie> getAllCookies();

    List<Cookie> loadCookie(HttpUrl httpUrl);

    void removeAllCookie();

    boolean removeCookie(Cookie cookie);

    void saveCookie(Cookie cookie);

    void saveCookies(List<Cookie> cookies);
}
