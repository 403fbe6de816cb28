/*
 * Appends the network config's common params to each request's query before passing the request
 * down the OkHttp chain. A missing facade, a missing config or an empty param set sends the
 * request through unchanged.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import com.netease.cloudmusic.network.AbsNetworkConfig;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the network config's common params to the query of a plain (non-eapi) api request. A name
 * already in the query keeps its value.
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        NetworkFacade facade = NetworkFacade.getInstance();
        AbsNetworkConfig config = facade != null ? facade.getConfig() : null;
        RequestParams commonParams = config != null ? config.getCommonParams() : null;
        if (commonParams == null || !commonParams.hasParams()) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, Object> entry : commonParams.getParams().entrySet()) {
            // A null value is skipped, and a name already in the query wins: with ?os=ios in the
            // url and a common os=android, os stays ios.
            if (entry.getValue() != null && url.queryParameter(entry.getKey()) == null) {
                // String.valueOf turns numbers and booleans into text, so 3 becomes "3".
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
