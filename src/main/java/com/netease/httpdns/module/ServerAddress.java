package com.netease.httpdns.module;

/**
 * One HTTP DNS server: its address, port and the "prefer" value of the list it came in.
 */
public class ServerAddress {

    private final String ip;

    private final String port;

    private final String prefer;

    public ServerAddress(String ip, String port) {
        this(ip, port, null);
    }

    public ServerAddress(String ip, String port, String prefer) {
        this.ip = ip;
        this.port = port;
        this.prefer = prefer;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getPrefer() {
        return prefer;
    }

    /**
     * "ip:port"; an IPv6 address is put in brackets.
     */
    public String toEndpoint(boolean ipv6) {
        return ipv6 ? "[" + ip + "]:" + port : ip + ":" + port;
    }
}
