/*
 * Resolves host names through OkHttp's system DNS and answers the other HostResolver2 queries with
 * fixed values or the current network type.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * System DNS resolver.
 */
public class SystemDnsResolver implements HostResolver2 {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            return Dns.SYSTEM.lookup(hostname);
        } catch (UnknownHostException ue) {
            throw ue;
        } catch (Throwable throwable) {
            throw new UnknownHostException(hostname + ", cause :" + throwable);
        }
    }

    @Override
    public boolean matchesHost(String host, String candidate) {
        // Never reports a match, whatever the inputs.
        return false;
    }

    @Override
    public String getPrimaryHost() {
        return NetworkUtil.getNetworkType();
    }

    @Override
    public List<String> resolveAddresses(String hostname) {
        return null;
    }

    @Override
    public String getFallbackHost() {
        return null;
    }
}
