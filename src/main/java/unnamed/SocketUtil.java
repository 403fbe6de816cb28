/*
 * Measures how many milliseconds a TCP connect to host:port takes. Any IOException, including an
 * unresolvable host or a timeout, makes it return -1. The finally block closes the socket whether
 * the connect succeeds or fails, and a close error is only logged.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public final class SocketUtil {

    public static int speedTest(String host, int port, int timeout) {
        if (NetLog.logger.isDebugEnabled()) {
            NetLog.logger.info("[SocketUtil]speedTest, host: " + host + ", timeout: " + timeout);
        }
        Socket socket = null;
        try {
            long begin = System.currentTimeMillis();
            socket = new Socket();
            // The same timeout applies to the connect and to reads. Under Java socket rules, a
            // value of 0 means wait without limit.
            socket.setSoTimeout(timeout);
            // The InetSocketAddress constructor resolves the host name, so the measured time
            // includes any DNS lookup as well as the connect.
            SocketAddress socketAddress = new InetSocketAddress(host, port);
            socket.connect(socketAddress, timeout);
            long end = System.currentTimeMillis();
            return (int) (end - begin);
        } catch (IOException e) {
            NetLog.logger.warn("[SocketUtil]speedTest connect error: " + e.getMessage());
            return -1;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    NetLog.logger.warn("[SocketUtil]speedTest socket close error: " + e.getMessage());
                }
            }
        }
    }
}
