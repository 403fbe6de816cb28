/*
 * Hands back the response body's byte stream without reading it, through one shared instance.
 */
package com.netease.cloudmusic.network.convert;

import java.io.InputStream;

import okhttp3.Response;

import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;

import unnamed.ResponseConverter;

public class InputStreamConverter implements ResponseConverter<InputStream> {

    /**
     * The holder class is initialized on the first call, so the instance is created once and
     * shared.
     */
    public static InputStreamConverter getInstance() {
        return InputStreamConverterHolder.getInstance();
    }

    @Override
    public InputStream convert(BaseRequest request, Response response) {
        // The stream reads from the live response, so it ends when the response is closed.
        return response.body().byteStream();
    }

    private static class InputStreamConverterHolder {
        private static InputStreamConverter instance = new InputStreamConverter();

        public static InputStreamConverter getInstance() {
            return instance;
        }
    }
}
