package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * CDN requests when https for CDN is off: the request goes out with its own scheme.
 */
public class PlainHttpInterceptor extends BaseRequestInterceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Object tag = request.tag();
        Response response = chain.proceed(request);
        if (!(tag instanceof BaseRequest)) {
            return response;
        }
        return handleResponse(chain, request, response, (BaseRequest) tag, 0);
    }
}
