/*
 * Holds IP selection settings for Cronet: IPv6 preference, the HTTPDNS switch and regex list,
 * per-host default IPs, a host list and IP-score regexes. It offers toJson, which writes
 * snake_case names through fastjson and returns an empty string on a JSONException, but no
 * fromJson. Every setter returns this and stores the given reference as is.
 */
package com.netease.cloudmusic.network.cronet.config;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.PropertyNamingStrategy;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.netease.cloudmusic.INoProguard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonSerializable;
import com.alibaba.fastjson.serializer.SerializeFilter;

public class CronetIPConfig implements JsonSerializable, INoProguard {
    /**
     * The lint naming check is suppressed for this is-prefixed boolean and its accessors.
     */
    @SuppressLint("IllegalNamingError")
    private boolean isIpv6Prioritized;

    private boolean isHttpDnsEnabled;

    /**
     * Each collection starts empty, so getters return non-null until null is set.
     */
    private List<String> httpDnsEnabledRegexList = new ArrayList<>();

    /**
     * Maps a host to its list of default IP strings.
     */
    private Map<String, List<String>> hostToDefaultIpsMap = new HashMap<>();

    private List<String> dsaHostList = new ArrayList<>();

    private List<String> ipScoreEnabledRegexList = new ArrayList<>();

    /**
     * SnakeCase turns property names such as hostToDefaultIpsMap into host_to_default_ips_map.
     */
    @Override
    public String toJson() {
        try {
            SerializeConfig serializeConfig = new SerializeConfig();
            serializeConfig.propertyNamingStrategy = PropertyNamingStrategy.SnakeCase;
            return JSON.toJSONString(
                    this,
                    serializeConfig,
                    new SerializeFilter[0]
            );
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public List<String> getDsaHostList() {
        return dsaHostList;
    }

    public Map<String, List<String>> getHostToDefaultIpsMap() {
        return hostToDefaultIpsMap;
    }

    public List<String> getHttpDnsEnabledRegexList() {
        return httpDnsEnabledRegexList;
    }

    public List<String> getIpScoreEnabledRegexList() {
        return ipScoreEnabledRegexList;
    }

    /**
     * The "isIs" getters give bean property names equal to the is-prefixed field names.
     */
    public boolean isIsHttpDnsEnabled() {
        return isHttpDnsEnabled;
    }

    @SuppressLint("IllegalNamingError")
    public boolean isIsIpv6Prioritized() {
        return isIpv6Prioritized;
    }

    public CronetIPConfig setDsaHostList(List<String> dsaHostList) {
        this.dsaHostList = dsaHostList;
        return this;
    }

    public CronetIPConfig setHostToDefaultIpsMap(Map<String, List<String>> hostToDefaultIpsMap) {
        this.hostToDefaultIpsMap = hostToDefaultIpsMap;
        return this;
    }

    public CronetIPConfig setHttpDnsEnabledRegexList(List<String> httpDnsEnabledRegexList) {
        this.httpDnsEnabledRegexList = httpDnsEnabledRegexList;
        return this;
    }

    public CronetIPConfig setIpScoreEnabledRegexList(List<String> ipScoreEnabledRegexList) {
        this.ipScoreEnabledRegexList = ipScoreEnabledRegexList;
        return this;
    }

    public CronetIPConfig setIsHttpDnsEnabled(boolean isHttpDnsEnabled) {
        this.isHttpDnsEnabled = isHttpDnsEnabled;
        return this;
    }

    @SuppressLint("IllegalNamingError")
    public CronetIPConfig setIsIpv6Prioritized(boolean isIpv6Prioritized) {
        this.isIpv6Prioritized = isIpv6Prioritized;
        return this;
    }
}
