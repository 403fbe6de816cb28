/*
 * Records timing and route details for one OkHttp call, identified by the numeric id given at
 * construction. onCallStart stamps a nanoTime start, and both recordConnectTime and
 * onResponseBodyRead measure elapsed milliseconds from that same stamp, so onCallStart must run
 * first or the figures are taken from a start of zero. Route details come from
 * onConnectionAcquired, or from onConnectFailed, which also marks the call failed and clears the
 * host name.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Protocol;

public class ConnectionTimingListener {
    private long id;
    private InetSocketAddress address;
    private long callStartNanos;
    private String hostName;
    private long connectMillis;
    private long bytesReceived;
    private long requestMillis;
    private boolean failed = false;
    private String ip;

    public ConnectionTimingListener(long id) {
        this.id = id;
    }

    public void onConnectFailed(Call call, InetSocketAddress address, Proxy proxy,
                                Protocol protocol, IOException e) {
        this.failed = true;
        // The host name is cleared to null, so getHost falls back to whatever IP was given through
        // setIp.
        setRoute(address, null);
    }

    public void setRoute(InetSocketAddress address, String hostName) {
        this.address = address;
        this.hostName = hostName;
    }

    public void onCallStart(Call call) {
        this.callStartNanos = System.nanoTime();
    }

    public InetSocketAddress getAddress() {
        return this.address;
    }

    public long getCallStartNanos() {
        return this.callStartNanos;
    }

    public String getHost() {
        // Returns null when neither a host name nor an IP has been set.
        return hostName != null ? hostName : ip;
    }

    public void onConnectionAcquired(Call call, Connection connection) {
        setRoute(connection.route().socketAddress(),connection.route().address().url().host());
    }

    public String getHostName() {
        return hostName;
    }

    public void onResponseBodyRead(long bytes) {
        bytesReceived = bytes;
        long startNanos = this.getCallStartNanos();
        // toMillis truncates: a start of 1,000,000,000 ns read at 1,250,900,000 ns gives 250 ms.
        this.requestMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
    }

    public long getConnectMillis() {
        return connectMillis;
    }

    public void recordConnectTime(Call call) {
        long startNanos = this.getCallStartNanos();
        this.connectMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
    }

    public long getBytesReceived() {
        return this.bytesReceived;
    }


    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getId() {
        // The long id is returned as its decimal string.
        return this.id + "";
    }
}
