/*
 * Resolves a host name to its IP address strings through InetAddress.getAllByName, keeping the
 * order the lookup returns.
 */
package unnamed;

import android.text.TextUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class HostResolver {

    public static List<String> resolveHost(String host) {
        InetAddress[] addr = null;
        // A null or whitespace-only host skips the lookup entirely.
        if (host != null && !TextUtils.isEmpty(host.trim())) {
            try {
                addr = InetAddress.getAllByName(host);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (addr != null && addr.length != 0) {
            int len = addr.length;
            List<String> ipList = new ArrayList<>(len);

            for(int i = 0; i < len; ++i) {
                ipList.add(addr[i].getHostAddress());
            }

            return ipList;
        } else {
            // Null, not an empty list, covers a blank host, a failed lookup whose exception is
            // only printed, and an empty result.
            return null;
        }
    }
}
