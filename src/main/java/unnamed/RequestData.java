/*
 * Mutable holder for one request's URL, headers, params and body. It is filled through setters and
 * read back through the RequestBase getters it overrides. Only getHost adds logic: a non-empty
 * custom URL takes precedence over the host supplied by the base class.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * 该类为请求数据的包装类
 * 包括body
 * 以及将要附加在请求上的header和param
 */
public final class RequestData extends RequestBase {

    // 请求的header
    Map<String,String> headers = null;

    // 请求的参数
    Map<String,String> params = null;

    // 请求的URI值
    String url = "";

    // 请求体
    byte[] body = null;

    private String customUrl = null;

    /**
     * Stores the reference as given. getHeaders returns that same map, so later changes to it show
     * up in the request; setBody and setParams behave the same way.
     */
    public final void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public final void setBody(byte[] body) {
        this.body = body;
    }

    public final void setUrl(String urlValue) {
        this.url = urlValue;
    }

    public final void setParams(Map<String, String> params) {
        this.params = params;
    }

    public final void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public final String getUrlValue() {
        return url;
    }

    @Override
    public final String getHost() {
        // TextUtils.isEmpty treats null and "" alike, so setting "" brings back the host from
        // super.
        if (!TextUtils.isEmpty(customUrl)) {
            return customUrl;
        }
        return super.getHost();
    }

    @Override
    public final byte[] getBody() {
        return body;
    }

    @Override
    public final Map<String, String> getParams() {
        return params;
    }

}
