/*
 * One domain's HTTP DNS answer is held here: IPv4 and IPv6 lists, the merged useIps list used for
 * connecting, TTL and refresh time, plus scoring fields. parseList and fromJson build instances
 * from a response whose "data" object maps each domain to its entry. applyIpStrategy then fills
 * useIps from the address lists according to the IP stack type. isNearExpiry and isCacheExpired
 * compare refreshTime against the user-defined TTL or the entry's own TTL. Instances cross
 * processes through the Parcelable methods, and the read order must mirror the write order.
 */
package com.netease.httpdns.module;

import static unnamed.HttpDnsIpcConstants.ipcHelper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.netease.httpdns.HttpDnsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Assertions;
import unnamed.CollectionUtils;
import unnamed.DnsHostFilter;
import unnamed.HostResolver;
import unnamed.IpStackType;

public class DomainInfo implements Parcelable {
    /**
     * Android rebuilds instances from a Parcel through this creator, which delegates to the Parcel
     * constructor.
     */
    public static final Creator<DomainInfo> CREATOR = new Creator<DomainInfo>() {
        @Override
        public DomainInfo createFromParcel(Parcel source) {
            return new DomainInfo(source);
        }

        @Override
        public DomainInfo[] newArray(int size) {
            return new DomainInfo[size];
        }
    };
    private String domain;
    private List<String> ipv6s;
    private List<String> ips;
    /**
     * Ordered address list built by applyIpStrategy or the merge methods; it can mix IPv4, IPv6
     * and locally resolved entries.
     */
    private List<String> useIps;
    private long ttl;
    private long refreshTime;
    private String networkType;
    private String prefer;
    private boolean score;
    private int ipv4ScoreDelay;
    private int ipv6ScoreDelay;
    private boolean resolved;
    /**
     * Holds the entry's JSON exactly as fromJson received it; toString does not include it.
     */
    private String rawJson;

    /**
     * Fires at 90% of the TTL window so a refresh can start before expiry. The user TTL -1
     * disables it; any other value up to 0 falls back to the entry's ttl. Example: ttl 60 with
     * refreshTime T returns true from T+54000 ms. A ttl missing from the JSON defaults to -2,
     * which puts the threshold before refreshTime, so the check is true at once.
     */
    public boolean isNearExpiry() {
        long userDefined = HttpDnsManager.getInstance().getOptions().getUserDefinedTTL();
        if (userDefined == -1) {
            return false;
        }

        long now = System.currentTimeMillis();
        if (userDefined <= 0) {
            userDefined = ttl;
        }

        return (refreshTime + userDefined * 1000 * 0.9) > now ? false : true;

    }

    /**
     * Same TTL choice as isNearExpiry but over the full window, and it also logs the inputs in
     * debug mode. With a user TTL of 300 the entry expires at refreshTime+300000 ms; at exactly
     * that instant it already counts as expired.
     */
    public boolean isCacheExpired() {
        long userDefined = HttpDnsManager.getInstance().getOptions().getUserDefinedTTL();

        if (userDefined == -1) {
            return false;
        }

        long now = System.currentTimeMillis();
        long effectiveTtl = userDefined > 0 ? userDefined : ttl;

        if (ipcHelper.isDebugEnabled()) {
            ipcHelper.info("[DomainInfo]isCacheExpires domain: " + getDomain() + " ,userDefinedTll : " + userDefined + " ,ttl: " + ttl +
                    ", refreshTime : " + refreshTime + " , currentTime : " + now);
        }

        return (refreshTime + effectiveTtl * 1000) > now ? false : true;
    }

    /**
     * Each key of "data" is a domain name and its value is that domain's entry. Non-object values
     * and entries rejected by fromJson are skipped. The networkType argument overwrites whatever
     * fromJson read from the entry. Empty or unparseable input yields an immutable empty list.
     */
    public static List<DomainInfo> parseList(String json,String networkType) {
        if (TextUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        List<DomainInfo> result = new ArrayList<>();
        JSONObject data = parseDataObject(json);
        if (data == null) {
            return Collections.emptyList();
        }
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject value = data.optJSONObject(key);
            if (value != null) {
                DomainInfo one = fromJson(value, key);
                if (one != null) {
                    one.setNetworkType(networkType);
                    result.add(one);
                }
            }
        }
        return result;
    }

    /**
     * Malformed JSON or a missing or non-object "data" field returns null instead of throwing.
     */
    private static JSONObject parseDataObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json).optJSONObject("data");
        } catch (JSONException ignored) {
            return null;
        }
    }

    /**
     * Missing fields get optXxx defaults: ttl becomes -2, and a refreshTime of 0 is replaced by
     * the current time. IPv4 and IPv6 strings are kept only if DnsHostFilter accepts them, while
     * useIp entries are copied unfiltered. ipv6ScoreDelay is not read. An entry whose filtered
     * IPv4 and IPv6 lists are both empty is rejected even when useIp is present.
     */
    public static DomainInfo fromJson(JSONObject jsonObject, String domain) {
        if (jsonObject == null) {
            return null;
        }
        long ttl = jsonObject.optLong("ttl", -2);
        long refreshTime = jsonObject.optLong("refreshTime");
        String prefer = jsonObject.optString("prefer");
        boolean score = jsonObject.optBoolean("score");
        int ipv4ScoreDelay = jsonObject.optInt("ipv4ScoreDelay");
        JSONArray ipv4s = jsonObject.optJSONArray("ip");
        JSONArray ipv6s = jsonObject.optJSONArray("ipv6");
        JSONArray useIp = jsonObject.optJSONArray("useIp");
        String networkType = jsonObject.optString("networkType");
        DomainInfo info = new DomainInfo();
        info.setRawJson(jsonObject.toString());
        info.setRefreshTime(refreshTime == 0 ? System.currentTimeMillis() : refreshTime);
        info.setDomain(domain);
        info.setPrefer(prefer);
        info.setScore(score);
        info.setIpv4ScoreDelay(ipv4ScoreDelay);
        info.setNetworkType(networkType);
        List<String> ip = new ArrayList<>();
        List<String> ipv6 = new ArrayList<>();
        List<String> use = new ArrayList<>();
        info.setTtl(ttl);
        if (ipv6s != null && ipv6s.length() > 0) {
            int size = ipv6s.length();
            for (int i = 0; i < size; i++) {
                String ipv6String = ipv6s.optString(i);
                if (!TextUtils.isEmpty(ipv6String) && DnsHostFilter.isIpv6(ipv6String)) {
                    ipv6.add(ipv6String);
                }
            }
            // setIpv6s ignores an empty list, so a domain whose IPv6 entries were all filtered out
            // keeps ipv6s null rather than an empty list.
            info.setIpv6s(ipv6);
        }
        if (ipv4s != null && ipv4s.length() > 0) {
            int size = ipv4s.length();
            for (int i = 0; i < size; i++) {
                String ipv4String = ipv4s.optString(i);
                if (!TextUtils.isEmpty(ipv4String) && DnsHostFilter.isIpv4(ipv4String)) {
                    ip.add(ipv4String);
                }
            }
            info.setIps(ip);
        }
        if (useIp != null && useIp.length() > 0) {
            int size = useIp.length();
            for (int i = 0; i < size; i++) {
                use.add(useIp.optString(i));
            }
            info.setUseIps(use);
        }
        // 若ipv4列表与ipv6列表均为空，则丢弃该域名信息
        if (ip.isEmpty() && ipv6.isEmpty()) {
            return null;
        }
        return info;
    }


    public String getDomain() {
        return domain;
    }

    public List<String> getIps() {
        return ips;
    }

    public int getIpv4ScoreDelay() {
        return ipv4ScoreDelay;
    }

    public List<String> getIpv6s() {
        return ipv6s;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getPrefer() {
        return prefer;
    }

    /**
     * Reports the result of CollectionUtils.isNullOrEmpty on useIps; needsResolve and isResolved
     * build on it.
     */
    public boolean hasUseIps() {
        return CollectionUtils.isNullOrEmpty(useIps);
    }

    public boolean isScore() {
        return score;
    }

    /**
     * Appends each IPv4 address not already in useIps, keeping the existing entries and their
     * order. If domain is empty nothing happens, not even creating the list.
     */
    public void mergeIps() {
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        if (useIps == null) {
            useIps = Collections.synchronizedList(new ArrayList<>());
        }

        if (ips != null && !ips.isEmpty()) {
            for (String ipv4 : ips) {
                if (!containsUseIp(ipv4)) {
                    useIps.add(ipv4);
                }
            }
        }
    }

    /**
     * Same as mergeIps for the IPv6 list, so the call order in applyIpStrategy decides which
     * family comes first in a list that starts empty.
     */
    public void mergeIpv6s() {
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        if (useIps == null) {
            useIps = Collections.synchronizedList(new ArrayList<>());
        }

        if (ipv6s != null && !ipv6s.isEmpty()) {
            for (String ipv6 : ipv6s) {
                if (!containsUseIp(ipv6)) {
                    useIps.add(ipv6);
                }
            }
        }
    }

    /**
     * Uses the system resolver through HostResolver. When useIps is still null, the returned list
     * itself is wrapped, not copied, so later appends go into that list. Otherwise only addresses
     * not yet present are appended. An empty or null local result changes nothing.
     */
    public void mergeLocalDns() {
        if (TextUtils.isEmpty(domain)) {
            return;
        }

        List<String> localIps = HostResolver.resolveHost(domain);

        if (localIps == null || localIps.size() == 0) {
            return;
        }

        Assertions.debug("mergeLocalDNSResult ,get LocalDns ips: " + localIps.toString());
        if (useIps == null) {
            useIps = Collections.synchronizedList(localIps);
        } else {
            for (String url : localIps) {
                if (!containsUseIp(url)) {
                    useIps.add(url);
                }
            }
        }

    }

    /**
     * IPV4 and IPV6 replace useIps, but setUseIps ignores null or empty lists, so a missing family
     * keeps the previous useIps. Dual stack appends both families, IPv6 first only when prefer is
     * exactly "ipv6"; already present entries keep their place. resolved is reset for every type,
     * but not when the domain is empty.
     */
    public void applyIpStrategy(IpStackType type) {
        if (TextUtils.isEmpty(getDomain())) {
            return;
        }
        switch (type) {
            case IPV4:
                setUseIps(getIps());
                break;
            case IPV6:
                setUseIps(getIpv6s());
                break;
            case IP_DUAL_STACK:
                if (TextUtils.equals(getPrefer(), "ipv6")) {
                    mergeIpv6s();
                    mergeIps();
                } else {
                    mergeIps();
                    mergeIpv6s();
                }
                break;
            default:
                break;
        }
        setResolved(false);
    }

    /**
     * Null or empty input is ignored, so these setters can never clear a list. The caller's list
     * is wrapped, not copied, so later changes to it show through.
     */
    public void setUseIps(List<String> useIps) {
        if (useIps == null || useIps.isEmpty()) {
            return;
        }
        this.useIps = Collections.synchronizedList(useIps);
    }

    public void setIps(List<String> ips) {
        if (ips == null || ips.isEmpty()) {
            return;
        }
        this.ips = Collections.synchronizedList(ips);
    }

    public void setIpv6s(List<String> ipv6s) {
        if (ipv6s == null || ipv6s.isEmpty()) {
            return;
        }
        this.ipv6s = Collections.synchronizedList(ipv6s);
    }

    /**
     * A linear List.contains check, which keeps the merge methods' duplicate filtering quadratic
     * in list size.
     */
    public boolean containsUseIp(String url) {
        if (useIps == null || useIps.isEmpty()) {
            return false;
        }

        return useIps.contains(url);
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIpv4ScoreDelay(int ipv4ScoreDelay) {
        this.ipv4ScoreDelay = ipv4ScoreDelay;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public DomainInfo setRawJson(String json) {
        this.rawJson = json;
        return this;
    }

    public void setScore(boolean score) {
        this.score = score;
    }

    /**
     * Uses the same field names fromJson reads (ip, ipv6, useIp, ttl, refreshTime and the rest),
     * so the output can be parsed back. Null or empty lists are omitted. rawJson, resolved and
     * ipv6ScoreDelay are left out.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("domain", domain);
            jsonObject.put("refreshTime", refreshTime);
            jsonObject.put("score", score);
            jsonObject.put("prefer", prefer);
            jsonObject.put("ipv4ScoreDelay", ipv4ScoreDelay);
            jsonObject.put("networkType", networkType);
            jsonObject.put("ttl", ttl);
            if (!CollectionUtils.isNullOrEmpty(ips)) {
                jsonObject.put("ip", new JSONArray(ips));
            }
            if (!CollectionUtils.isNullOrEmpty(ipv6s)) {
                jsonObject.put("ipv6", new JSONArray(ipv6s));
            }
            if (!CollectionUtils.isNullOrEmpty(useIps)) {
                jsonObject.put("useIp", new JSONArray(useIps));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    public DomainInfo() {
    }

    /**
     * A null source leaves every field at its default. The lists are wrapped, not copied, so this
     * instance and the source share the same underlying address lists; empty source lists stay
     * null here.
     */
    public DomainInfo(DomainInfo info) {
        if (info == null) {
            return;
        }
        domain = info.domain;
        ttl = info.ttl;
        refreshTime = info.refreshTime;
        prefer = info.prefer;
        score = info.score;
        ipv4ScoreDelay = info.ipv4ScoreDelay;
        ipv6ScoreDelay = info.ipv6ScoreDelay;
        resolved = info.resolved;
        networkType = info.networkType;
        rawJson = info.rawJson;
        if (info.ips != null && !info.ips.isEmpty()) {
            ips = Collections.synchronizedList(info.ips);
        }

        if (info.ipv6s != null && !info.ipv6s.isEmpty()) {
            ipv6s = Collections.synchronizedList(info.ipv6s);
        }

        if (info.useIps != null && !info.useIps.isEmpty()) {
            useIps = Collections.synchronizedList(info.useIps);
        }

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one without the other
     * misaligns every later field. Lists written as null come back null.
     */
    protected DomainInfo(Parcel in) {
        this.domain = in.readString();
        this.ips = in.createStringArrayList();
        this.ipv6s = in.createStringArrayList();
        this.useIps = in.createStringArrayList();
        this.ttl = in.readLong();
        this.refreshTime = in.readLong();
        this.score = in.readByte() != 0;
        this.prefer = in.readString();
        this.ipv4ScoreDelay = in.readInt();
        this.ipv6ScoreDelay = in.readInt();
        this.resolved = in.readByte() != 0;
        this.networkType = in.readString();
        this.rawJson = in.readString();
    }

    /**
     * Both checks pair hasUseIps() with the resolved flag, which applyIpStrategy resets to false.
     */
    public boolean needsResolve() {
        return hasUseIps() && !resolved;
    }

    public boolean isResolved() {
        return hasUseIps() && resolved;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public void setIpv6ScoreDelay(int ipv6ScoreDelay) {
        this.ipv6ScoreDelay = ipv6ScoreDelay;
    }

    public List<String> getUseIps() {
        return useIps;
    }

    public DomainInfo setPrefer(String prefer) {
        this.prefer = prefer;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.domain);
        dest.writeStringList(this.ips);
        dest.writeStringList(this.ipv6s);
        dest.writeStringList(this.useIps);
        dest.writeLong(this.ttl);
        dest.writeLong(this.refreshTime);
        dest.writeByte(this.score ? (byte) 1 : (byte) 0);
        dest.writeString(this.prefer);
        dest.writeInt(this.ipv4ScoreDelay);
        dest.writeInt(this.ipv6ScoreDelay);
        dest.writeByte(this.resolved ? (byte) 1 : (byte) 0);
        dest.writeString(this.networkType);
        dest.writeString(this.rawJson);
    }
}
