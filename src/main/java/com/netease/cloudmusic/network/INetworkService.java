/*
 * The String calls api and batch, and the Response calls get, post and upload, declare
 * CMNetworkIOException. download and both log uploads report their outcome as a boolean instead.
 * The cookie methods work on one key at a time, apart from getAllCookies and getLoginCookie. The
 * last methods hand out shared objects: two Retrofit instances, the OkHttp client and the Moshi
 * instance.
 */
package com.netease.cloudmusic.network;

import com.netease.cloudmusic.INoProguard;
import com.netease.cloudmusic.network.exception.CMNetworkIOException;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * The network service the other modules reach through ServiceFacade: plain requests, downloads,
 * log uploads, cookies and the shared Retrofit, OkHttp client and Moshi.
 */
public interface INetworkService extends INoProguard {
    String api(String url, Map<String, String> params) throws CMNetworkIOException;

    String batch(Map<String, String> paramsMap) throws CMNetworkIOException;

    boolean download(String url, File desFile);

    /**
     * The okhttp3 Response is returned to the caller, who must close it, as OkHttp requires for
     * every response.
     */
    Response get(String url) throws CMNetworkIOException;

    Response post(String url, Map<String, String> headers, String content) throws CMNetworkIOException;

    Response upload(String uploadUrl, byte[] bytes) throws CMNetworkIOException;

    boolean uploadFeedBackLog(File bin, byte[] bytes, int type);

    boolean uploadStatisticLog(String uploadUrl, byte[] bytes);

    String getLoginCookie();

    void saveCookie(String key, String value);

    void expireCookie(String key);

    boolean cookieExists(String key);

    List<Cookie> getAllCookies();

    void logout();

    Retrofit getApiRetrofit();

    Retrofit getApiRetrofitWithoutHttpDNS();

    OkHttpClient getOkHttpClient();

    Call getImageCall(String url);

    int getAvailableDataPackageType();

    boolean isDataPackageAvailableAndInMobile();

    Moshi getMoshi();
}
