// Stand-in for the APM SDK's MamAbstractEventListener (com.netease.mam.agent.http.okhttp3): the agent's okhttp
// listener. It records nothing (no APM server here) and hands every event on to the listener it wraps (impl), if any.
package com.netease.mam.agent.http.okhttp3;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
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
 * Passes each okhttp EventListener callback it overrides on to the wrapped impl listener,
 * unchanged, and skips it when impl is null, so wrapping null yields a listener that does nothing.
 */
public abstract class MamAbstractEventListener extends EventListener {
    protected final EventListener impl;

    protected MamAbstractEventListener(EventListener impl) {
        this.impl = impl;
    }

    /** Stops the agent counting this call as an okhttp request; it counts none anyway. */
    public void unbindCall(Call call) {
    }

    @Override
    public void callStart(Call call) {
        if (impl != null) {
            impl.callStart(call);
        }
    }

    @Override
    public void proxySelectStart(Call call, HttpUrl url) {
        if (impl != null) {
            impl.proxySelectStart(call, url);
        }
    }

    @Override
    public void proxySelectEnd(Call call, HttpUrl url, List<Proxy> proxies) {
        if (impl != null) {
            impl.proxySelectEnd(call, url, proxies);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        if (impl != null) {
            impl.dnsStart(call, domainName);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        if (impl != null) {
            impl.dnsEnd(call, domainName, inetAddressList);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (impl != null) {
            impl.connectStart(call, inetSocketAddress, proxy);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        if (impl != null) {
            impl.secureConnectStart(call);
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        if (impl != null) {
            impl.secureConnectEnd(call, handshake);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        if (impl != null) {
            impl.connectEnd(call, inetSocketAddress, proxy, protocol);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        if (impl != null) {
            impl.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        if (impl != null) {
            impl.connectionAcquired(call, connection);
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        if (impl != null) {
            impl.connectionReleased(call, connection);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        if (impl != null) {
            impl.requestHeadersStart(call);
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        if (impl != null) {
            impl.requestHeadersEnd(call, request);
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        if (impl != null) {
            impl.requestBodyStart(call);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        if (impl != null) {
            impl.requestBodyEnd(call, byteCount);
        }
    }

    @Override
    public void requestFailed(Call call, IOException ioe) {
        if (impl != null) {
            impl.requestFailed(call, ioe);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        if (impl != null) {
            impl.responseHeadersStart(call);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (impl != null) {
            impl.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        if (impl != null) {
            impl.responseBodyStart(call);
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if (impl != null) {
            impl.responseBodyEnd(call, byteCount);
        }
    }

    @Override
    public void responseFailed(Call call, IOException ioe) {
        if (impl != null) {
            impl.responseFailed(call, ioe);
        }
    }

    @Override
    public void callEnd(Call call) {
        if (impl != null) {
            impl.callEnd(call);
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (impl != null) {
            impl.callFailed(call, ioe);
        }
    }

    @Override
    public void canceled(Call call) {
        if (impl != null) {
            impl.canceled(call);
        }
    }

    @Override
    public void satisfactionFailure(Call call, Response response) {
        if (impl != null) {
            impl.satisfactionFailure(call, response);
        }
    }

    @Override
    public void cacheHit(Call call, Response cachedResponse) {
        if (impl != null) {
            impl.cacheHit(call, cachedResponse);
        }
    }

    @Override
    public void cacheMiss(Call call) {
        if (impl != null) {
            impl.cacheMiss(call);
        }
    }

    @Override
    public void cacheConditionalHit(Call call, Response cachedResponse) {
        if (impl != null) {
            impl.cacheConditionalHit(call, cachedResponse);
        }
    }
}
