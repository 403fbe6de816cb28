/*
 * Layers TLS over an already connected socket, using the host fixed at construction as both the
 * SNI server name and the handshake target; the host passed to createSocket is ignored. The
 * platform SSLCertificateSocketFactory does the work, with a 10-second handshake timeout and a
 * session cache built on HttpDnsManager's context. Only the layered createSocket overload produces
 * sockets; the other overloads return null.
 */
package unnamed;

import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;
import android.text.TextUtils;

import com.netease.httpdns.HttpDnsManager;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * sni验证方式
 */
public class SniSocketFactory extends SSLSocketFactory {

    private final String TAG = SniSocketFactory.class.getSimpleName();

    private String host;
    private boolean handshakeFailed = false;

    public SniSocketFactory(String host) {
        this.host = host;
    }

    /**
     * 创建SSLSocket，校验服务器证书，使用sni
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) {
        // With no configured host there is no server name to present, so null is returned without
        // touching the socket.
        if (TextUtils.isEmpty(this.host)) {
            return null;
        }

        try {
            SSLCertificateSocketFactory factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory
                    .getDefault(10000, new SSLSessionCache(HttpDnsManager.getInstance().getContext()));
            SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, this.host, port, autoClose);
            factory.setUseSessionTickets(sslSocket, true);
            // Enables every protocol the socket supports rather than the default set.
            sslSocket.setEnabledProtocols(sslSocket.getSupportedProtocols());
            factory.setHostname(sslSocket, this.host);
            // Forcing the handshake here makes handshake failures surface inside this try block,
            // where any Throwable becomes a null return.
            sslSocket.startHandshake();
            return sslSocket;
        } catch (Throwable t) {
            this.handshakeFailed = true;
        }
        return null;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket() {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Two factories are equal only when both hosts are non-empty and equal.
        if (!TextUtils.isEmpty(this.host) && o instanceof SniSocketFactory) {
            String otherHost = ((SniSocketFactory) o).host;
            if (TextUtils.isEmpty(otherHost)) {
                return false;
            }
            return this.host.equals(otherHost);
        }
        return false;
    }

}
