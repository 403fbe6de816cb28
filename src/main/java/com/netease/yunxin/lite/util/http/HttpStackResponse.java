/*
 * Holds the outcome of an HTTP request for native code to read through the annotated getters: the
 * status code, the body bytes, the header text and a last-modified time. toString decodes the body
 * as UTF-8.
 */
package com.netease.yunxin.lite.util.http;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.nio.charset.StandardCharsets;

@Keep
public class HttpStackResponse {
    public int code;
    public byte[] result;
    public String headers;
    public long lastModified;

    public HttpStackResponse() {
        // The body starts as an empty array, so getResult returns non-null until a caller assigns
        // null.
        this.result = new byte[0];
    }

    @Keep
    @CalledByNative
    public int getCode() {
        return code;
    }

    @Keep
    @CalledByNative
    public String getHeaderFields() {
        return headers;
    }

    @Keep
    @CalledByNative
    public long getLastModified() {
        return lastModified;
    }

    @Keep
    @CalledByNative
    public byte[] getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "code:" + code + ", res:" + (result == null ? null : new String(result, StandardCharsets.UTF_8));
    }
}
