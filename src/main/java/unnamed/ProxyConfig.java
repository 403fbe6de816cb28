/*
 * Holds a proxy host and port as public static fields that any code can read or reassign.
 */
package unnamed;

public final class ProxyConfig {
    public static String PROXY_HOST = "n89.xaproxy.10155.com";
    public static int PROXY_PORT = 8089;
}
