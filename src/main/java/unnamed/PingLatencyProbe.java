/*
 * A probe with priority 10 that resolves the host name, opens a UDP socket and connects it to port
 * 80. It returns the milliseconds this took, or -1 on any failure.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class PingLatencyProbe extends NetworkProbe {
    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public int probe(String host) {
        int status = -1;
        DatagramSocket sock = null;
        try {
            long start = System.currentTimeMillis();
            InetAddress net = InetAddress.getByName(host);
            InetSocketAddress sockaddr = new InetSocketAddress(net, 80);
            sock = new DatagramSocket();
            sock.setSoTimeout(2000);
            sock.connect(sockaddr);
            long end = System.currentTimeMillis();
            // The elapsed time covers the name lookup and local socket setup. A UDP connect sends
            // no packet, so the host is not contacted.
            status = (int) (end- start);
            sock.close();

        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception exception){
            exception.printStackTrace();
        }finally {
            if (null != sock){
                try {
                    sock.close();
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        }
        return status;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Matches the 2000 ms socket timeout that probe sets.
     */
    public int getTimeout() {
        return 2000;
    }
}
