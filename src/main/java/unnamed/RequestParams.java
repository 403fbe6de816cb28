/*
 * Holds request parameters in an insertion-ordered LinkedHashMap and converts them to an OkHttp
 * form body, a string map or a JSON string. put, merge and addAll overwrite values for keys
 * already present. Both toFormBody and toStringMap convert the map through fastjson JSON.toJSON,
 * turn each value into a string with toString, and leave out null values.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.utils.JSONUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;

public class RequestParams implements Serializable {

    private static final long serialVersionUID = 7369819159227055048L;

    /**
     * Shared media types for callers that build OkHttp request bodies.
     */
    public static final MediaType TEXT_PLAIN_TYPE =
            MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType JSON_TYPE =
            MediaType.parse("application/json;charset=utf-8");
    public static final MediaType FORM_TYPE =
            MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
    public static final MediaType OCTET_STREAM_TYPE =
            MediaType.parse("application/octet-stream");

    /**
     * 采用LinkedHashMap 保持参数有序
     */
    public LinkedHashMap<String, Object> params;

    public RequestParams() {
        initParams();
    }

    public void merge(RequestParams obj) {
        if (obj == null) {
            return;
        }
        if (obj.params == null || obj.params.isEmpty()) {
            return;
        }
        // Values from obj replace existing ones, but a replaced key keeps its original position,
        // because the map keeps first-insertion order.
        this.params.putAll(obj.params);
    }


    /**
     * 添加所有参数
     */
    public void addAll(Map<String, ?> obj) {
        if (obj == null || obj.isEmpty()) {
            return;
        }
        Set<? extends Map.Entry<String, ?>> set = obj.entrySet();
        for (Map.Entry<String, ?> item : set) {
            // Each entry goes through put, so null values are stored as well.
            this.put(item.getKey(), item.getValue());
        }

    }


    public FormBody toFormBody() {
        FormBody.Builder builder = new FormBody.Builder();


        // Nested maps or lists become JSON structures first, so a list value 1,2 is added as the
        // text [1,2].
        JSONObject json  = (JSONObject) JSON.toJSON(params);
        Set<String> keys = json.keySet();
        for (String key : keys) {
            try {
                Object value = json.get(key);
                // A key whose value is null is left out of the body entirely.
                if (value != null) {
                    builder.add(key, value.toString());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return builder.build();

    }


    public Map<String, String> toStringMap() {
        LinkedHashMap<String, String> result = new LinkedHashMap<>();


        // Uses the same conversion and null skipping as toFormBody.
        JSONObject  json = (JSONObject) JSON.toJSON(params);
        Set<String> keys = json.keySet();
        for (String key : keys) {
            try {
                Object value = json.get(key);
                if (value != null) {
                    result.put(key, value.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public RequestParams(RequestParams request) {

        if (request.params == null) {
            initParams();
        } else {
            // Copies the entries into a new map, so later puts on either object leave the other
            // unchanged; the value objects themselves are shared.
            params = new LinkedHashMap<>(request.params);
        }
    }

    public static RequestParams copy(RequestParams request) {
        return new RequestParams(request);
    }


    private void initParams() {
        params = new LinkedHashMap<String, Object>();
    }

    public void clear() {
        params.clear();
    }


    public Map<String, Object> getParams() {
        // When params is null this returns a new empty map, so writes to it are not kept.
        return (params != null) ? params : new LinkedHashMap<String, Object>();
    }

    public boolean hasParams() {
        return params != null && !params.isEmpty();
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }


    @Override
    public String toString() {
        // Serializes the current map with JSONUtils.
        return JSONUtils.objectToJsonStr(params);
    }
}
