/*
 * Parses a service discovery JSON reply into lists of server addresses. Every entry goes into an
 * all-servers list, and hosts that DnsHostFilter reports as IPv4 or IPv6 also go into the primary
 * or backup list. Each address carries the reply's prefer value. parse builds the result through
 * chained setters, each of which returns the same instance.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.httpdns.module.ServerAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务发现接口返回的服务器地址
 * 分为主服务器地址(primary)和备用服务器地址(backup)
 */
public class ServerDiscoveryResponse {
    /**
     * As sorted by parse, primary holds IPv4 hosts and backup holds IPv6 hosts.
     */
    private List<ServerAddress> primaryServers;
    private List<ServerAddress> backupServers;
    private List<ServerAddress> allServers;
    private String prefer;
    private long updatedAt;;

    public String getPrefer() {
        return prefer;
    }

    public List<ServerAddress> getPrimaryServers() {
        return primaryServers;
    }

    public List<ServerAddress> getBackupServers() {
        return backupServers;
    }

    /**
     * 解析服务发现接口返回的 JSON，response 为空或没有 servers 时返回 null
     */
    public static ServerDiscoveryResponse parse(String response) throws Exception {
        if (TextUtils.isEmpty(response)) {
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info("[ServerDiscoveryResponse]parse, response is null.");
            }
            return null;
        }
        // Malformed JSON throws here from the JSONObject constructor, which is why parse declares
        // Exception.
        JSONObject jsonObject = new JSONObject(response);
        JSONArray serverArray = jsonObject.optJSONArray("servers");
        if (serverArray == null) {
            return null;
        }
        // A missing prefer gives an empty string and a missing updated_at gives 0, since the opt
        // readers supply defaults.
        String prefer = jsonObject.optString("prefer");
        long updatedAt = jsonObject.optLong("updated_at");
        int length = serverArray.length();
        List<ServerAddress> primaryServers = new ArrayList<>();
        List<ServerAddress> backupServers = new ArrayList<>();
        List<ServerAddress> allServers = new ArrayList<>();
        for (int i = 0; i < length; ++i) {
            JSONObject serverObject = serverArray.optJSONObject(i);
            // Host and port are kept as strings; a missing key gives an empty string.
            String host = serverObject.optString("host");
            String port = serverObject.optString("port");
            ServerAddress upstream = new ServerAddress(host, port, prefer);
            // A host that neither check accepts, such as a name, lands only in allServers.
            // Example: one IPv4 host and one IPv6 host give one primary, one backup and two
            // entries in all.
            if (DnsHostFilter.isIpv6(host)) {
                backupServers.add(upstream);
            }
            if (DnsHostFilter.isIpv4(host)) {
                primaryServers.add(upstream);
            }

            allServers.add(upstream);
        }
        ServerDiscoveryResponse response4jr = new ServerDiscoveryResponse();
        response4jr.setAllServers(allServers).setPrimaryServers(primaryServers).setBackupServers(backupServers).setPrefer(prefer)
                .setUpdatedAt(updatedAt);
        return response4jr;
    }

    public ServerDiscoveryResponse setPrefer(String prefer) {
        this.prefer = prefer;
        return this;
    }

    public ServerDiscoveryResponse setAllServers(List<ServerAddress> allServers) {
        this.allServers = allServers;
        return this;
    }

    public ServerDiscoveryResponse setPrimaryServers(List<ServerAddress> primaryServers) {
        this.primaryServers = primaryServers;
        return this;
    }

    public ServerDiscoveryResponse setBackupServers(List<ServerAddress> backupServers) {
        this.backupServers = backupServers;
        return this;
    }

    public ServerDiscoveryResponse setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }
}
