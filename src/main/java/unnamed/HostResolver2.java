/*
 * Extends OkHttp's Dns with host matching, primary and fallback hosts, and address lists as
 * strings.
 */
package unnamed;

import java.util.List;

import okhttp3.Dns;

public interface HostResolver2 extends Dns {
    boolean matchesHost(String hostname, String domain);


    String getPrimaryHost();

    List<String> resolveAddresses(String hostname);

    String getFallbackHost();
}
