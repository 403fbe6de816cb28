package com.netease.cloudmusic.network.datapackage;

/**
 * Proxy addresses parsed from the operator free-flow config: the auth hosts, the current http/tcp
 * proxy, and the full endpoint lists with one status slot each.
 */
public class ProxyAddresses {
    public static String host;

    public static class HttpTcpProxy {
        public static String httpHost;
        public static int httpPort;
        public static String tcpHost;
        public static int tcpPort;
    }

    public static class ProxyEndpointLists {
        public static String[] httpHosts;
        public static int[] httpPorts;
        public static String[] tcpHosts;
        public static int[] tcpPorts;
        public static int[] statuses;
    }
}
