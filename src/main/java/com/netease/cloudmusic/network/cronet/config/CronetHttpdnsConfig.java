/*
 * Holds HTTPDNS settings for Cronet: domain lists, blacklist rules, TTL and transport options,
 * with JSON conversion through fastjson. toJson writes snake_case names, and fromJson calls
 * JSON.parseObject with only the target class. On a JSONException, fromJson returns null and
 * toJson returns an empty string. Only setCustomHttpdnsHost returns this; the other setters return
 * void.
 */
package com.netease.cloudmusic.network.cronet.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.PropertyNamingStrategy;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.netease.cloudmusic.INoProguard;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonSerializable;
import com.alibaba.fastjson.serializer.SerializeFilter;

public class CronetHttpdnsConfig implements JsonSerializable, INoProguard {
    private boolean enableDebug;

    /**
     * No initializer here, so productKey stays null until it is set or parsed.
     */
    private String productKey;

    /**
     * Of the boolean flags, only useRegularBlackList starts true; the rest start false, and
     * userDefinedTtl starts at 0.
     */
    private boolean useIpv6 = false;

    private int userDefinedTtl;

    private List<String> domainHotList = new ArrayList<>();

    private List<String> domainBlackList = new ArrayList<>();

    private boolean useRegularBlackList = true;

    private List<String> regularBlackList = new ArrayList<>();

    private boolean useMergeLocalDns = false;

    private List<String> mergeLocalDnsRegularList = new ArrayList<>();

    private boolean useHttp = false;

    /**
     * The default host is used until setCustomHttpdnsHost or parsed JSON replaces it.
     */
    private String customHttpdnsHost = "httpdns.example";

    /**
     * Only JSONException is caught and returned as null; other runtime exceptions propagate.
     */
    public static CronetHttpdnsConfig fromJson(String jsonStr) {
        try {
            SerializeConfig serializeConfig = new SerializeConfig();
            serializeConfig.propertyNamingStrategy = PropertyNamingStrategy.CamelCase;
            return JSON.parseObject(jsonStr, CronetHttpdnsConfig.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * SnakeCase turns property names such as mergeLocalDnsRegularList into
     * merge_local_dns_regular_list.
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

    public String getCustomHttpdnsHost() {
        return customHttpdnsHost;
    }

    /**
     * The list getters return the stored lists, so a caller's changes modify this config.
     */
    public List<String> getDomainBlackList() {
        return domainBlackList;
    }

    public List<String> getDomainHotList() {
        return domainHotList;
    }

    public List<String> getMergeLocalDnsRegularList() {
        return mergeLocalDnsRegularList;
    }

    public String getProductKey() {
        return productKey;
    }

    public List<String> getRegularBlackList() {
        return regularBlackList;
    }

    public int getUserDefinedTtl() {
        return userDefinedTtl;
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    public boolean isUseHttp() {
        return useHttp;
    }

    public boolean isUseIpv6() {
        return useIpv6;
    }

    public boolean isUseMergeLocalDns() {
        return useMergeLocalDns;
    }

    public boolean isUseRegularBlackList() {
        return useRegularBlackList;
    }

    /**
     * This is the only chaining setter in the class.
     */
    public CronetHttpdnsConfig setCustomHttpdnsHost(String customHttpdnsHost) {
        this.customHttpdnsHost = customHttpdnsHost;
        return this;
    }

    public void setDomainBlackList(List<String> domainBlackList) {
        this.domainBlackList = domainBlackList;
    }

    public void setDomainHotList(List<String> domainHotList) {
        this.domainHotList = domainHotList;
    }

    public void setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
    }

    public void setMergeLocalDnsRegularList(List<String> mergeLocalDnsRegularList) {
        this.mergeLocalDnsRegularList = mergeLocalDnsRegularList;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setRegularBlackList(List<String> regularBlackList) {
        this.regularBlackList = regularBlackList;
    }

    public void setUseHttp(boolean useHttp) {
        this.useHttp = useHttp;
    }

    public void setUseIpv6(boolean useIpv6) {
        this.useIpv6 = useIpv6;
    }

    public void setUseMergeLocalDns(boolean useMergeLocalDns) {
        this.useMergeLocalDns = useMergeLocalDns;
    }

    public void setUseRegularBlackList(boolean useRegularBlackList) {
        this.useRegularBlackList = useRegularBlackList;
    }

    public void setUserDefinedTtl(int userDefinedTtl) {
        this.userDefinedTtl = userDefinedTtl;
    }
}
