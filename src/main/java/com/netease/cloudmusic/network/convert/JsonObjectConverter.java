/*
 * Parses a response body into a JSONObject by first decoding it with the shared StringConverter,
 * so that converter's status and empty-body failures apply here too.
 */
package com.netease.cloudmusic.network.convert;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;

import unnamed.ResponseConverter;
import unnamed.ResponseException;

public class JsonObjectConverter implements ResponseConverter<JSONObject> {

    private final StringConverter stringConverter = StringConverter.getInstance();

    public static JsonObjectConverter getInstance() {
        return JsonObjectConverterHolder.getInstance();
    }

    @Override
    public JSONObject convert(BaseRequest request, Response response) throws IOException, ResponseException {
        String data = stringConverter.convert(request, response);
        JSONObject result = null;
        // A null or empty body text yields null instead of an exception.
        if (!TextUtils.isEmpty(data)) {
            try {
                result = new JSONObject(data);
            } catch (JSONException e) {
                // Malformed JSON surfaces as a ResponseException carrying the parser's message.
                throw new ResponseException(e.getMessage());
            }
        }
        return result;
    }

    private static class JsonObjectConverterHolder {
        /**
         * Created when the holder class is first initialized on a getInstance call, then shared.
         */
        private static JsonObjectConverter instance = new JsonObjectConverter();

        private JsonObjectConverterHolder() {

        }

        public static JsonObjectConverter getInstance() {
            return instance;
        }
    }
}
