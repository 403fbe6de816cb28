/*
 * A GET request that is marked prepared as soon as it is constructed. buildRequest ignores its
 * body argument, builds the URL from the URI and headers.getParams() with CharsetUtils.buildUrl,
 * tags the call with owner, and stores the result in request before returning it. buildRequestBody
 * returns null because a GET sends no body.
 */
package unnamed;

import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;

import okhttp3.Request;
import okhttp3.RequestBody;

public class UrlGetRequest<R extends UrlGetRequest> extends BaseRequest<R> {

    public UrlGetRequest(String url) {
        super(url);
        markPrepared();
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        Request.Builder requestBuilder = newRequestBuilder();
        String url = CharsetUtils.buildUrl(uri.toString(), headers.getParams());
        return request = requestBuilder
                .get()
                .url(url)
                .tag(owner)
                .build();
    }

    @Override
    public RequestBody buildRequestBody() {
        return null;
    }
}
