/*
 * Holds two fixed host lists as shared constants, one of IPv4 literals and one of IPv6.
 */
package unnamed;

public interface ServerAddresses2 {
    public static final String[] ipv4Hosts = {"203.0.113.1", "203.0.113.2", "203.0.113.3", "203.0.113.4"};
    public static final String[] ipv6Hosts = {"2001:db8::3", "2001:db8::4", "2001:db8::1", "2001:db8::2"};
}
