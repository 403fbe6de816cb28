package unnamed;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request: the body that BodyRequest builds (text, form or both) goes to the request's URL.
 */
public class PostRequestBuilder<R extends PostRequestBuilder> extends BodyRequest<R> {

    public PostRequestBuilder(String url) {
        super(url);
    }

    public PostRequestBuilder(String url, Map<String, ?> params) {
        super(url, params);
    }

    @Override
    public Request buildRequest(RequestBody body) {
        return request = newRequestBuilder()
                .url(uri.toString())
                .post(body != null ? body : RequestBody.create(new byte[0], null))
                .tag(owner)
                .build();
    }
}
