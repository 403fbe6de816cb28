/*
 * Wraps an optional OkHttp EventListener, forwarding each overridden call and connection event to
 * it, and adds two kinds of bookkeeping. When a NetDataBean has been set through setNetDataBean,
 * call outcomes and response size go to NetworkStatisticsHelper: success at callEnd, cancel or
 * failure at callFailed and canceled, and size at responseBodyEnd. Separately, connectFailed
 * checks the error against a proxy failure pattern. On a match it reports through Monitor, unless
 * the static unionProxyFailed flag is already set, and then sets the flag. Without a NetDataBean
 * the listener only forwards and watches for proxy failures.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.monitor.Monitor;
import com.netease.cloudmusic.network.cronet.CronetCanceledException;
import com.netease.cloudmusic.network.cronet.NetworkStatisticsHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通过代理监听okhttp 耗时阶段
 */
public class NetworkEventListener extends EventListener {
    @SuppressLint("IllegalNamingError")
    private static String TAG = "EventListenerWrapper";
    /**
     * May be null; every override checks it before forwarding.
     */
    private EventListener delegate;
    private long bodyStartTime;
    /**
     * Static and volatile, so it is shared by all listener instances and threads. Once it is true,
     * reportProxyFailure returns without reporting.
     */
    public static volatile boolean unionProxyFailed;//标记unionProxy是否失败过
    /**
     * Per-call statistics record. While it is null, no statistics are reported.
     */
    private NetworkStatisticsHelper.NetDataBean netDataBean;

    /**
     * Null is allowed; the listener then only does its own bookkeeping.
     */
    public NetworkEventListener(@Nullable EventListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Reports only when the flag is clear, both arguments are non-null and the message is
     * non-empty. One further condition must then hold: either the proxy is SOCKS, the error is a
     * SocketException and the message starts with the SOCKS authentication failure text, or the
     * message contains a fixed host name. Because && binds tighter than ||, the host-name test
     * alone is enough, whatever the proxy type.
     */
    private void reportProxyFailure(@Nullable Proxy proxy, @Nullable IOException ioe) {
        if (!unionProxyFailed && proxy != null && ioe != null && !TextUtils.isEmpty(ioe.getMessage()) &&
                (proxy.type() == Proxy.Type.SOCKS && ioe instanceof SocketException && ioe.getMessage().startsWith("SOCKS : authentication failed")
                        || ioe.getMessage().contains("failed to connect to n89.gzproxy.10155.com"))) {
            // Monitor may be absent from ServiceFacade; the debug log and the flag are still
            // applied in that case.
            Monitor monitor = ServiceFacade.getService(Monitor.class);
            if (monitor != null) {
                monitor.logActiveReport("unionProxy5G", 1.0, "warn", "msg", ioe.getMessage(), "unionProxy =" + ProxyConfig.PROXY_HOST + ":" + ProxyConfig.PROXY_PORT);
            }
            Log.d(TAG, "unionProxy5G connect failed: " + ioe.getMessage());
            unionProxyFailed = true;
        }
    }

    @Override
    public void callEnd(@NonNull Call call) {
        if (delegate != null) {
            delegate.callEnd(call);
        }
        Request request = call.request();
        // Success is recorded only for requests where CronetInterceptorHelper.shouldUseCronet
        // returns false.
        if (!CronetInterceptorHelper.INSTANCE.shouldUseCronet(request)) {
            if (netDataBean != null) {
                NetworkStatisticsHelper.getInstance().onRequestSuccess(netDataBean);
            }
        }
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        if (delegate != null) {
            delegate.callFailed(call, ioe);
        }
        if (netDataBean != null) {
            // A message exactly equal to "Canceled", or a CronetCanceledException, counts as a
            // cancel. Any other IOException, including one with a null message, counts as a
            // failure.
            if (TextUtils.equals(ioe.getMessage(), "Canceled") || ioe instanceof CronetCanceledException) {
                NetworkStatisticsHelper.getInstance().onRequestCanceled(netDataBean);
            } else {
                NetworkStatisticsHelper.getInstance().onRequestFailed(netDataBean, ioe);
            }
        }
    }

    @Override
    public void callStart(@NonNull Call call) {
        if (delegate != null) {
            delegate.callStart(call);
        }

    }

    @Override
    public void canceled(@NonNull Call call) {
        if (delegate != null) {
            delegate.canceled(call);
        }
        if (netDataBean != null) {
            // Reports a cancel with no exception attached, unlike callFailed.
            NetworkStatisticsHelper.getInstance().onRequestCanceled(netDataBean);
        }
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {

        if (delegate != null) {
            delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
        }
    }

    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
        if (delegate != null) {
            delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        }
        // Runs after the delegate has seen the failure; this is the only event that feeds
        // reportProxyFailure.
        reportProxyFailure(proxy, ioe);

    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        if (delegate != null) {
            delegate.connectStart(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        if (delegate != null) {
            delegate.connectionAcquired(call, connection);
        }

    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        if (delegate != null) {
            delegate.connectionReleased(call, connection);
        }
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String s, @NonNull List<InetAddress> list) {
        if (delegate != null) {
            delegate.dnsEnd(call, s, list);
        }
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String s) {

        if (delegate != null) {
            delegate.dnsStart(call, s);
        }
    }

    @Override
    public void proxySelectEnd(@NonNull Call call, @NonNull HttpUrl httpUrl, @NonNull List<Proxy> list) {
        if (delegate != null) {
            delegate.proxySelectEnd(call, httpUrl, list);
        }
    }

    @Override
    public void proxySelectStart(@NonNull Call call, @NonNull HttpUrl httpUrl) {
        if (delegate != null) {
            delegate.proxySelectStart(call, httpUrl);
        }
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long bytesWritten) {
        if (delegate != null) {
            delegate.requestBodyEnd(call, bytesWritten);
        }
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        if (delegate != null) {
            delegate.requestBodyStart(call);
        }
    }

    @Override
    public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
        if (delegate != null) {
            delegate.requestFailed(call, ioe);
        }
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        if (delegate != null) {
            delegate.requestHeadersEnd(call, request);
        }
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        if (delegate != null) {
            delegate.requestHeadersStart(call);
        }
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long bytesRead) {
        if (delegate != null) {
            delegate.responseBodyEnd(call, bytesRead);
        }
        // Size is reported whenever the body finishes, whether the call later ends or fails.
        if (netDataBean != null) {
            // bytesRead is converted to a string before it is handed to updateSize.
            NetworkStatisticsHelper.getInstance().updateSize(netDataBean, bytesRead + "");
        }
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        bodyStartTime = SystemClock.elapsedRealtime();
        if (delegate != null) {
            delegate.responseBodyStart(call);
        }
    }

    @Override
    public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
        if (delegate != null) {
            delegate.responseFailed(call, ioe);
        }

    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        if (delegate != null) {
            delegate.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        if (delegate != null) {
            delegate.responseHeadersStart(call);
        }
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {

        if (delegate != null) {
            delegate.secureConnectEnd(call, handshake);
        }
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        if (delegate != null) {
            delegate.secureConnectStart(call);
        }
    }

    /**
     * Must be called before the events it should count arrive; events handled earlier report
     * nothing, because the bean was null then.
     */
    public void setNetDataBean(NetworkStatisticsHelper.NetDataBean netDataBean) {
        this.netDataBean = netDataBean;
    }


}
