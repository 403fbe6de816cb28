/*
 * Keeps the addresses of the resolution servers and picks one at random for each request. The
 * default IPv4 and IPv6 lists are filled once in the constructor from the ipv4Hosts and ipv6Hosts
 * arrays on port 443 and feed getServerForType, getEndpoint and pickServerExcluding. The
 * discovered lists are replaced by saveDnsServer from a parsed discovery response, read by
 * pickRandomServer and emptied by clearAll when the network changes. A static lastUpdateTime, set
 * by markUpdated, lets updateFromDatabase reject stored records that are older than the last
 * update.
 */
package com.netease.httpdns.cache;

import com.netease.httpdns.module.ServerAddress;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.DnsRequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.CollectionUtils;
import unnamed.DnsServerDbManager;
import unnamed.HttpDnsIpcConstants;
import unnamed.IpStackType;
import unnamed.NetworkUtil;
import unnamed.ServerAddresses2;
import unnamed.ServerDiscoveryResponse;

public class ServerCacheManager implements ServerAddresses2 {
    private final static String TAG = "[" + ServerCacheManager.class.getSimpleName() + "]";
    /**
     * The default lists are filled only by the constructor and only read afterwards.
     */
    private final List<ServerAddress> defaultIpv4Servers;
    private final List<ServerAddress> defaultIpv6Servers;

    /**
     * Discovered lists, replaced by the setters and cleared by clearAll; only pickRandomServer
     * reads them.
     */
    private final List<ServerAddress> ipv4Servers;
    private final List<ServerAddress> ipv6Servers;

    private String lastServerHost;
    private long lastSaveTime;
    private boolean needsRefresh;

    /**
     * -1 means no update yet, so any stored timestamp passes the first check in
     * updateFromDatabase.
     */
    private static long lastUpdateTime = -1;

    private ServerCacheManager() {
        this.defaultIpv4Servers = new ArrayList<>(8);
        this.defaultIpv6Servers = new ArrayList<>(8);

        this.ipv4Servers = new ArrayList<>(8);
        this.ipv6Servers = new ArrayList<>(8);

        this.lastServerHost = "";
        this.lastSaveTime = 0L;
        this.needsRefresh = false;

        loadDefaultIpv4();
        loadDefaultIpv6();
    }

    public static ServerCacheManager getInstance() {
        return ServerCacheHolder.INSTANCE;
    }

    private static class ServerCacheHolder {
        private static final ServerCacheManager INSTANCE = new ServerCacheManager();
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Only IPV4 and IPV6 produce a server; any other type, such as dual stack, returns an empty
     * string. A null type throws NullPointerException from the switch.
     */
    public synchronized String getServerForType(IpStackType type) {
        String server = "";
        switch (type) {
            case IPV4:
                server = this.pickDefaultIpv4();
                break;
            case IPV6:
                server = this.pickDefaultIpv6();
                break;
            default:
                server = "";
        }

        return server;
    }

    /**
     * Returns a bare IP without a port, falling back to the first ipv4Hosts entry when the list is
     * empty or the chosen slot is null.
     */
    private String pickDefaultIpv4() {
        int listSize = defaultIpv4Servers.size();
        if (listSize == 0) {
            return ipv4Hosts[0];
        }

        int index = randomIndex(listSize);
        ServerAddress addr = defaultIpv4Servers.get(index);
        return addr == null ? ipv4Hosts[0] : addr.getIp();
    }

    private String pickDefaultIpv6() {
        int listSize = defaultIpv6Servers.size();
        if (listSize == 0) {
            return ipv6Hosts[0];
        }

        int index= randomIndex(listSize);
        ServerAddress addr =  defaultIpv6Servers.get(index);
        return addr == null ? ipv6Hosts[0] : addr.getIp();
    }



    public synchronized String getEndpoint(boolean useIPv6) {
        return useIPv6 ? pickIpv6Endpoint() : pickIpv4Endpoint();
    }


    /**
     * Produces "ip:443" style strings; the IPv6 variant wraps the literal in brackets, as in
     * "[ip]:443", so the colons inside the address are not taken for the port separator.
     */
    private String pickIpv4Endpoint() {
        int listSize = defaultIpv4Servers.size();
        if (listSize == 0) {
            return ipv4Hosts[0] + ":443";
        }

        int index = randomIndex(listSize);
        ServerAddress addr = defaultIpv4Servers.get(index);
        return addr == null ? ipv4Hosts[0] + ":443" : addr.toEndpoint(false);
    }

    private String pickIpv6Endpoint() {
        int listSize = defaultIpv6Servers.size();
        if (listSize == 0) {
            return "[" + ipv6Hosts[0] + "]:443";
        }

        int index = randomIndex(listSize);
        ServerAddress addr = defaultIpv6Servers.get(index);
        return addr == null ? "[" + ipv6Hosts[0] + "]:443" : addr.toEndpoint(true);
    }

    private void loadDefaultIpv4() {
        for(String ip : ipv4Hosts) {
            this.defaultIpv4Servers.add(new ServerAddress(ip, "443"));
        }
    }

    private void loadDefaultIpv6() {
        for(String ip : ipv6Hosts) {
            this.defaultIpv6Servers.add(new ServerAddress(ip, "443"));
        }
    }

    /**
     * Gives a value from 0 to listSize - 1; listSize must be positive, since nextInt throws for
     * zero, which is why every caller checks for an empty list first.
     */
    private synchronized int randomIndex(int listSize) {
        return (new Random()).nextInt(listSize);
    }

    /**
     * Only the discovered lists are emptied; the default lists stay, so getEndpoint keeps working
     * after a network change.
     */
    public synchronized void clearAll() {
        clearIpv4Servers();
        clearIpv6Servers();
    }

    public synchronized void clearIpv4Servers() {
        this.ipv4Servers.clear();
    }

    public synchronized void clearIpv6Servers() {
        this.ipv6Servers.clear();
    }

    /**
     * Returns null when nothing has been discovered for that address family yet.
     */
    public synchronized String pickRandomServer(boolean ipv6) {
        List<ServerAddress> list = ipv6 ? this.ipv6Servers : this.ipv4Servers;
        int listSize = list.size();
        if (listSize == 0) {
            return null;
        }

        ServerAddress addr = list.get(randomIndex(listSize));
        return addr == null ? null : addr.toEndpoint(ipv6);
    }

    /**
     * Exclusion compares the full toEndpoint strings exactly, so callers must pass endpoints in
     * the same form. Example: defaults A, B, C with A excluded leaves B and C, which are shuffled
     * and the first one taken; if all three are excluded the result is null.
     */
    public synchronized String pickServerExcluding(boolean ipv6, List<String> excludeEndpoints) {
        if (CollectionUtils.isNullOrEmpty(excludeEndpoints)) {
            // 如果没有排除项，直接返回随机服务器
            return getEndpoint(ipv6);
        }

        List<ServerAddress> sourceList = ipv6 ? this.defaultIpv6Servers : defaultIpv4Servers;
        if (sourceList.size() == 0) {
            return null;
        }

        // 过滤掉排除的服务器
        List<ServerAddress> filteredList = new ArrayList<ServerAddress>();
        for (ServerAddress addr : sourceList) {
            String endpoint = addr.toEndpoint(ipv6);
            if (!excludeEndpoints.contains(endpoint)) {
                filteredList.add(addr);
            }
        }

        if (filteredList.isEmpty()) {
            // 如果所有服务器都被排除了，返回null
            return null;
        }

        // 在过滤后的列表中随机选择一个服务器
        Collections.shuffle(filteredList);
        ServerAddress addr = filteredList.get(0);
        return addr == null ? null : addr.toEndpoint(ipv6);
    }

    /**
     * Null or empty input keeps the current list, so an empty discovery result does not wipe known
     * servers.
     */
    public synchronized void setIpv4Servers(List<ServerAddress> addrList) {
        if (addrList == null || addrList.isEmpty()) {
            return;
        }

        this.ipv4Servers.clear();
        this.ipv4Servers.addAll(addrList);
    }

    public synchronized void setIpv6Servers(List<ServerAddress> addrList) {
        if (addrList == null || addrList.isEmpty()) {
            return;
        }
        this.ipv6Servers.clear();
        this.ipv6Servers.addAll(addrList);
    }

    /**
     * Pushes both stack types to DnsRequestManager before parsing, so they are updated even if
     * parsing then fails. A DOMAIN fallback only marks the update time. IPV4 takes the primary
     * servers, IPV6 the backup servers, and dual stack takes both; other types store nothing but
     * still count as updated. Any Throwable returns false.
     */
    public synchronized boolean saveDnsServer(DNSServer dnsServer) {
        if (dnsServer == null) {
            return false;
        }
        try {
            IpStackType currentIpStackType = dnsServer.getIpStackType();
            IpStackType fallbackType = dnsServer.getFallbackType();
            DnsRequestManager.getInstance().setNetworkEnvType(currentIpStackType);
            DnsRequestManager.getInstance().setCurrentIpStackType(fallbackType);
            if (fallbackType == IpStackType.DOMAIN) {
                markUpdated();
                return true;
            }

            // The discovery response is read from the record's ip field; a null parse result
            // returns false without marking an update.
            ServerDiscoveryResponse response = ServerDiscoveryResponse.parse(dnsServer.getIp());
            if (response == null) {
                if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                    HttpDnsIpcConstants.ipcHelper.info("[ServerCacheManager]saveDnsServer, response is null.");
                }
                return false;
            }

            switch (currentIpStackType) {
                case IPV4:
                    setIpv4Servers(response.getPrimaryServers());
                    break;
                case IPV6:
                    setIpv6Servers(response.getBackupServers());
                    break;
                case IP_DUAL_STACK:
                    setIpv4Servers(response.getPrimaryServers());
                    setIpv6Servers(response.getBackupServers());
                    break;
                default:
                    break;
            }
            markUpdated();
            response.getPrefer();
        } catch (Throwable e) {
            HttpDnsIpcConstants.ipcHelper.error(TAG + "saveDnsServer, error: ", e);
            return false;
        }

        return true;
    }

    /**
     * Accepts the record for the current network only if its timestamp is no older than
     * lastUpdateTime and at most 1800000 ms (30 minutes) old. Example: stored at 1,000,000 and
     * checked at 1,900,000 gives 2,800,000 ≥ 1,900,000, so it is applied when lastUpdateTime ≤
     * 1,000,000.
     */
    public void updateFromDatabase() {
        DNSServer server = DnsServerDbManager.getInstance().queryByNetworkType(NetworkUtil.getNetworkType());
        if (server == null) {
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info(TAG + "updateServerCacheFromDataBase, dnsServer is empty.");
            }
            return;
        }

        long needCheckTime = System.currentTimeMillis();
        long storeTime = server.getTimestamp();
        if (storeTime >= getLastUpdateTime() && storeTime + 1800000 >= needCheckTime) {
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info(TAG + "updateServerCacheFromDataBase");
            }
            saveDnsServer(server);
            // Runs whatever saveDnsServer returned, including false.
            DnsRequestManager.getInstance().markServerAvailable();
        } else if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) HttpDnsIpcConstants.ipcHelper.info(TAG + "updateServerCacheFromDataBase, dnsServer is old.");
    }

    /**
     * Static, so the time is shared process-wide and also read through getLastUpdateTime.
     */
    public void markUpdated() {
        lastUpdateTime = System.currentTimeMillis();
    }
}
