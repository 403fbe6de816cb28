/*
 * Builds InetAddress objects for a host from a list of IP strings, so each result pairs the host
 * name with a given IP without resolving the host itself.
 */
package unnamed;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class HostAddressResolver {
    public static List<InetAddress> resolveAll(String host, List<String> ips) throws UnknownHostException {
        // A null host, or a null or empty list, yields an empty list; blank entries are skipped.
        if (ips == null || ips.isEmpty() || host == null) {
            return new ArrayList<>();
        }

        List<InetAddress> addresses = new ArrayList<>(ips.size());
        List<String> ipsTemp = new ArrayList<>();
        ipsTemp.addAll(ips);
        for (String ip : ipsTemp) {
            if (!TextUtils.isEmpty(ip)) {
                addresses.add(InetAddress.getByAddress(host, InetAddress.getByName(ip).getAddress()));
            }
            Logger4.debug(host + ":\n" + addresses.toString());
        }
        return addresses;
    }
}
