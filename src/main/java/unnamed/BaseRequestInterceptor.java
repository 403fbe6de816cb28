package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the CDN request interceptors (https upgrade or plain http). Each hands its response to
 * handleResponse with its scheme type (1 = upgraded to https, 0 = plain http); the base hands it
 * on unchanged.
 */
public abstract class BaseRequestInterceptor implements Interceptor {

    protected Response handleResponse(Interceptor.Chain chain, Request request, Response response,
                                      BaseRequest baseRequest, int schemeType) throws IOException {
        return response;
    }
}
