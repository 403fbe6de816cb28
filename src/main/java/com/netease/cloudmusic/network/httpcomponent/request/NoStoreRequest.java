/*
 * Builds a GET request whose Cache-Control is no-store, so the response is not written to the HTTP
 * cache; createCall returns an unexecuted Call for a URL.
 */
package com.netease.cloudmusic.network.httpcomponent.request;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

import unnamed.GetRequestBuilder;

/**
 * The request shouldn't affect the origin response cache.
 */
public class NoStoreRequest extends GetRequestBuilder<NoStoreRequest> {

    protected NoStoreRequest(String url) {
        super(url);
    }

    public static Call createCall(final String url) {
        NoStoreRequest noStoreRequest = new NoStoreRequest(url);
        return noStoreRequest.prepareCall();
    }

    @Override
    public Request buildRequest(RequestBody body) {
        // The body argument is ignored, and owner is set as the OkHttp tag.
        this.request = newRequestBuilder()
                .cacheControl(new CacheControl.Builder().noStore().build())
                .url(uri.toString())
                .get().tag(this.owner)
                .build();
        return request;
    }

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public boolean isCustomConfigEnabled() {
        // Returns true whatever setCustomConfigEnabled was given.
        return true;
    }
}
