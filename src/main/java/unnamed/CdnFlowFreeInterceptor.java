/*
 * Intercepts OkHttp calls to swap a host for its CDN host when CdnUrlUtils knows one, or else to
 * follow a redirect itself by issuing a new download request. The redirect count rides on the
 * flags of the BaseRequest stored as the request tag, and no further redirect is followed once it
 * reaches MAX_RETRIES.
 */
package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * cdn 流量优化拦截器
 * 逻辑：
 * 1. 请求url的host可以转化为cdn host时，直接改用cdn host请求;
 * 2. 否则正常请求，如果返回重定向，且原host不匹配、重定向次数未超过上限，则用重定向的url重新下载并返回;
 * 3. 其他情况返回正常请求的结果。
 */
public class CdnFlowFreeInterceptor implements Interceptor {
    private static final String TAG = "CloudMusicCdnFlowFreeInterceptor";
    /**
     * Compared with the tag's flags; each followed redirect adds one.
     */
    private static final int MAX_RETRIES = 20;

    @Override
    public Response intercept(Chain chain) throws IOException{
        Request request = chain.request();
        // Null means the host has no CDN counterpart.
        String cdnUrl = CdnUrlUtils.toCdnHost(request.url().host());
        /**
         * 如果url可以转化为cdn url,则直接修改请求url为cdn url，并不进行任何重定向。
         */
        if (cdnUrl != null) {
            Request.Builder cdnRequestBuilder = request.newBuilder();
            cdnRequestBuilder.url(request.url().newBuilder().host(cdnUrl).build());
            // The CDN response is returned unchanged, even when it is itself a redirect.
            return chain.proceed(cdnRequestBuilder.build());
        }

        /**
         * 如果不能转换成cdn url，则正常请求
         */
        Response response = chain.proceed(request);
        String requestUrlHost = request.url().host();

        // Requests without a BaseRequest tag start at a count of 0.
        int flag = request.tag() instanceof BaseRequest ? ((BaseRequest) request.tag()).getFlags() : 0;

        /**
         * 如果是重定向，且原host不匹配、重定向次数未超过上限，则请求重定向的url
         */
        if (response.isRedirect()&& !CdnUrlUtils.matchesHostPattern(requestUrlHost) && flag < MAX_RETRIES) {
            String redirectUrl = response.header("Location");
            //重定向url为null，直接返回正常请求
            if(redirectUrl == null){
                Logger4.logDebug(TAG, "Redirect Url Null");
                return response;
            }
            try{
                //重定向url异常，直接返回正常请求
                HttpUrl redirectHttpUrl = HttpUrl.parse(redirectUrl);
                if(redirectHttpUrl == null){
                    Logger4.logDebug(TAG, "Redirect Url IllegalArgumentException " + "unexpected url: " + redirectUrl);
                    return response;
                }else{
                    Logger4.logDebug(TAG, "Redirect Url: " + redirectUrl + " \n " + "Raw Url:" + request.url().toString());
                    //关闭正常请求，再请求重定向的url
                    response.close();
                    // The first response is closed just above, before this new request is built,
                    // so its connection is released first.
                    BaseRequest dr = RequestFactory.createTaskWithDefaultTimeout(redirectUrl);
                    flag++;
                    // The incremented count is set on the new request before it downloads
                    // synchronously.
                    return ((DownloadRequest)dr.setFlags(flag)).downloadSync().getResponse();
                }
            }catch (HttpException e){
                // HttpException is converted because intercept may only throw IOException.
                throw new IOException( "cdn download exception");
            }
        }
        return response;
    }
}
