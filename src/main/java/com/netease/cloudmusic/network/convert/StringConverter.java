/*
 * Reads a successful response body in full and decodes it to a String with the charset that
 * CharsetUtils detects from the body.
 */
package com.netease.cloudmusic.network.convert;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Response;
import okhttp3.ResponseBody;

import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;

import unnamed.ApiRequest;
import unnamed.CharsetUtils;
import unnamed.NetworkException2;
import unnamed.ResponseConverter;

public class StringConverter implements ResponseConverter<String> {
    public static StringConverter getInstance() {
        return StringConverterHolder.getInstance();
    }

    @Override
    public String convert(BaseRequest request, Response response) throws IOException {
        // A null response is reported with code -100 and a non-2xx one with its own code, both
        // formatted by ApiRequest.formatScode and thrown as NetworkException2.
        if (response == null || !response.isSuccessful()) {
            throw new NetworkException2(1,
                    ApiRequest.formatScode(response == null ? -100 : response.code()));
        }
        if (response.body() == null) {
            throw new NetworkException2(1,
                    "Empty response body");
        }
        ResponseBody responseBody = response.body();
        // The whole body is loaded into memory before the charset is detected.
        byte[] bytesBody = responseBody.bytes();
        Charset charset = CharsetUtils.detectCharset(responseBody);
        return new String(bytesBody, charset);
    }

    private static class StringConverterHolder {
        /**
         * Created once, when the holder class is first used.
         */
        private static StringConverter instance = new StringConverter();

        private StringConverterHolder() {

        }

        public static StringConverter getInstance() {
            return instance;
        }
    }
}
