/*
 * Returns the raw ResponseBody unread, leaving reading and closing to whoever receives it.
 */
package com.netease.cloudmusic.network.convert;

import okhttp3.Response;
import okhttp3.ResponseBody;

import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;

import unnamed.ResponseConverter;

public class ResponseBodyConverter implements ResponseConverter<ResponseBody> {

    /**
     * Backed by a lazily initialized holder class, so every caller gets the same instance.
     */
    public static ResponseBodyConverter getInstance() {
        return ResponseBodyConverterHolder.getInstance();
    }

    @Override
    public ResponseBody convert(BaseRequest request, Response response) {
        return response.body();
    }

    private static class ResponseBodyConverterHolder {
        private static ResponseBodyConverter instance = new ResponseBodyConverter();

        public static ResponseBodyConverter getInstance() {
            return instance;
        }
    }
}
