/*
 * Performs GET requests over a dedicated OkHttp client set up for HttpDNS traffic and wraps the
 * outcome in an HttpResponse3. requestWithGet cleans the header map, builds an HttpDnsRequest and
 * runs it through execute3. It decompresses gzip bodies by hand when both sides agree on gzip, and
 * it closes any response it received. Failed calls feed a shared static counter that caps how many
 * diagnostic buffers are sent to the statistics service. HttpDnsServerProvider supplies DNS server
 * addresses from ServerCacheManager and avoids servers already handed out for a task.
 */
package unnamed;

import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.DnsRequestManager;
import com.netease.httpdns.request.DomainRequestTask;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.network.dns.HttpDnsManager;
import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;
import com.netease.cloudmusic.utils.AppUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.GzipSource;
import okio.Okio;

/**
 * support httpdns
 * 支持 httpdns 的 Http 请求
 */
public final class HttpDnsRequest extends BufferedRequest<HttpDnsRequest> {

    /**
     * 统计请求失败打点的计数
     */
    private static int errorLogCount = 0;


    /**
     * get 请求
     *
     * @param url     请求的字符串链接
     * @param headers 请求的头部数组
     *
     * @return 请求的 {@link HttpResponse3} 对象数据
     */
    public static final HttpResponse3 requestWithGet(final String url, Map<String, String> headers) {
        // Logging happens before the header scan, so the log also shows entries that are about to
        // be removed.
        Logger4.logDebug("CloudMusicDns_Get", "url: " + url);
        Logger4.logDebug("CloudMusicDns_Get", "header: " + (headers != null ? headers.toString() : " no header"));
        if (headers != null) {
            Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = it.next();
                // Entries with a null key or value are removed from the caller's own map through
                // the iterator. In debug builds the method then throws instead of sending the
                // request.
                if (entry.getKey() == null || entry.getValue() == null) {
                    Logger4.logDebug("CloudMusicDns_Get", "entry: " + entry.toString());
                    it.remove();
                    if (AppUtils.isAppDebug()) {
                        throw new RuntimeException("doHttpWithGet header:" + entry.toString());
                    }
                }
            }
        }
        Response response = null;
        HttpResponse3 res = null;
        BaseRequest req = null;
        Exception exception = null;
        try {
            req = new HttpDnsRequest(url);

            req.addParams(new HttpHeaders2(headers));

            //执行请求
            response = req.execute3();

            //正常数据处理的逻辑
            ResponseBody body = response.body();
            //gzip 特殊处理
            if (headers != null && "gzip".equalsIgnoreCase(headers.get("Accept-Encoding"))) {
                // OkHttp decompresses transparently only when it added Accept-Encoding itself, so
                // a caller-supplied gzip header needs this manual step. It runs only when the
                // server also answered with Content-Encoding gzip. The rebuilt body has an unknown
                // length (-1) and keeps the original Content-Type.
                if ("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
                    GzipSource responseBody = new GzipSource(body.source());
                    String contentTypeHeader = response.getRawResponse().header("Content-Type");
                    MediaType contentType = contentTypeHeader != null ? MediaType.parse(contentTypeHeader) : null;
                    body = ResponseBody.create(contentType, -1L, Okio.buffer(responseBody));
                } else {
                    Logger4.logDebug("CloudMusicDns_Get", "gzip request but no Content-Encoding header for response");
                }
            }

            // body.string() reads the whole body into memory; the status code and all response
            // headers are then copied into the result.
            res = new HttpResponse3(url, body.string(), response.code());

            //设置Response头部的信息
            res.setHeaders(response.headers().toMultimap());
            if (AppUtils.isAppDebug()) {
                // In debug builds the owner's diagnostic buffer is logged, and this cast expects
                // the owner to be a BufferedRequest.
                Logger4.logDebug("CloudMusicDns_Get", "DiagnoseInfo:\n" + ((BufferedRequest) req.getOwner()).getBuffer().toString());
            }
        } catch (UnknownHostException e) {
            exception = e;
            e.printStackTrace();
            // Only an unresolvable host produces a result object, with code -2. Any other
            // exception leaves res null, so the method returns null.
            res = new HttpResponse3(-2, e.toString());
        } catch (IOException e) {
            exception = e;
            e.printStackTrace();
        } catch (Exception e) {
            exception = e;
            e.printStackTrace();
        } finally {
            // A failure here means there is no result or the status is neither 200 nor 206. For
            // example, a 404 response, an IOException and the -2 result all count.
            if (req != null && req.getOwner() instanceof BufferedRequest && (res == null || res.getStatusCode() != 200 && res.getStatusCode() != 206)) {
                // The static counter lets only the first three failures (counter values 0, 1 and
                // 2) upload their diagnostic buffer.
                if (errorLogCount <= 2) {
                    errorLogCount++;
                    ServiceFacade.getService(IStatistic.class).logDevBI(
                            "httpdns_error",
                            "error", exception != null ? exception.toString() : "unknown",
                            "log", ((BufferedRequest) req.getOwner()).getBuffer().toString(),
                            "url", url
                    );
                }
            } else {
                if (errorLogCount > 2) {
                    errorLogCount++;
                    ServiceFacade.getService(IStatistic.class).logDevBI(
                            "httpdns_error",
                            "error", exception != null ? exception.toString() : "unknown",
                            "log", req == null,
                            "url", url
                    );
                }
            }

            if (response != null) {
                // Closing here releases the connection even when reading the body threw.
                response.close();
            }
        }

        return res;
    }

    /**
     * 使用 HttpDns 专用的 OkHttpClient 创建请求
     *
     * @param request 原始请求对象
     *
     * @return 生成的请求对象
     */
    @Override
    public Call newCall2(Request request) {
        // Builds a new client for each call from the shared default client. newBuilder keeps the
        // shared connection pool and dispatcher, while this copy swaps in a hostname verifier for
        // the HttpDNS proxy host, no proxy and no cookies.
        OkHttpClient.Builder builder = RequestFactory.getDefaultInstance().getOkHttpClient().newBuilder();

        builder.hostnameVerifier(new DnsHostnameVerifier(HttpDnsManager.getInstance().getProxyHost())).proxy(Proxy.NO_PROXY).cookieJar(CookieJar.NO_COOKIES);
        OkHttpClient noKConvertClient = builder.build();
        //客户端构建
        return noKConvertClient.newCall(request);
    }

    private HttpDnsRequest(String url) {
        // The host comes from the parsed url. An unparseable url makes HttpUrl.parse return null
        // and host() throw; requestWithGet catches that with req still null, so nothing is logged
        // to statistics.
        super(url, HttpUrl.parse(url).host(), "NocHttpDnsRequest");
    }

    @Override
    public boolean isRetryable() {
        // Retries are allowed only while HttpDNS is enabled.
        return HttpDnsManager.getInstance().isEnabled();
    }

    @Override
    public boolean isCacheWrite() {
        // Responses from these requests are never written to the cache.
        return false;
    }

}

/**
 * The httpdns servers as a DNS provider: picks a cached server address, skipping ones already used.
 */
class HttpDnsServerProvider extends BaseDnsProvider {
    @Override
    protected String getDefaultHost() {
        return "httpdns.resolver.example";
    }

    @Override
    protected String getServerAddress(boolean addPort) {
        // addPort true appends port 80, and false appends port 443.
        String serverAddress = ServerCacheManager.getInstance().pickRandomServer(false);
        if (addPort) {
            return serverAddress + ":80";
        }
        return serverAddress + ":443";
    }

    @Override
    protected String pickFallbackServer(TaskStateHolder taskStateHolder) {
        // Excludes the servers already recorded for this task, then records the chosen one so that
        // the next fallback skips it too.
        String serverAddress = ServerCacheManager.getInstance().pickServerExcluding(false, taskStateHolder.getSuccessUrls());
        taskStateHolder.addSuccessUrl(serverAddress);
        return serverAddress;
    }

    @Override
    protected void onHijackingDetected(boolean isForce) {
        // Only a forced detection is reported to DnsRequestManager; otherwise the call does
        // nothing.
        if (isForce) {
            DnsRequestManager.getInstance().onHttpHijacking(true);
        }
    }

    @Override
    public HttpResponse3 resolve(DomainRequestTask requestTask) throws Exception {
        return executeDomainRequest(requestTask);
    }

    @Override
    public DNSServer selectServer(TaskStateHolder taskStateHolder) {
        return toDnsServer(taskStateHolder);
    }
}
