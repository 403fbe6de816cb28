/*
 * Process-wide cache of DomainInfo entries split by network type: the outer key is the network
 * type stored in each entry, and the inner key is the domain. putDomain writes under the entry's
 * own network type, while lookups read the partition for NetworkUtil's current type, so an entry
 * is visible only while the device is on the network it was saved under. getDomainInfo returns a
 * copy rather than the stored object. Blacklist checks read the manager's current options on every
 * call.
 */
package com.netease.httpdns.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.httpdns.HttpDnsManager;
import com.netease.httpdns.module.DomainInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Assertions;
import unnamed.NetworkUtil;
import unnamed.ServerAddresses2;

public class DomainCache implements ServerAddresses2 {
    // cache by network type
    private final static Map<String, Map<String, DomainInfo>> cacheByNetwork = new HashMap<>(8);

    private DomainCache() {

    }

    public static DomainCache getInstance() {
        return DomainCacheHolder.INSTANCE;
    }

    private static class DomainCacheHolder {
        private static final DomainCache INSTANCE = new DomainCache();
    }

    /**
     * Returns the live map itself, so any change a caller makes alters the cache.
     */
    public Map<String, Map<String, DomainInfo>> getCacheMap() {
        return cacheByNetwork;
    }

    /** Whether the domain is in the configured black list or matches a black list rule.
     *
     * @param domain need be checked
     */
    public boolean isBlacklisted(String domain) {
        // Checks an exact match against the configured list first, then the options' filter rule;
        // a null list goes straight to the rule.
        List<String> domainBlackList = HttpDnsManager.getInstance().getOptions().getDomainBlackList();
        if (domainBlackList != null && domainBlackList.contains(domain)) {
            Assertions.info(domain + " is in domainBlackList");
            return true;
        } else if (HttpDnsManager.getInstance().getOptions().isDomainNeedFilter(domain)) {
            Assertions.info(domain + " is in blackListRegexValueSet");
            return true;
        }
        return false;
    }

    /**
     * Stores a new DomainInfo built from the argument, so later edits to the caller's object do
     * not reach the cache; null entries or entries with no domain are ignored.
     */
    public void addDomain(DomainInfo domainInfo) {
        if (domainInfo != null && !TextUtils.isEmpty((domainInfo.getDomain()))) {
            DomainInfo info = new DomainInfo(domainInfo);
            putDomain(info.getDomain(), info);
        }
    }

    /**
     * The partition key comes from domainInfo.getNetworkType(), not from the current network, so
     * an entry resolved on one network lands under that network even after a switch.
     */
    public synchronized void putDomain(@NonNull String domain, @NonNull DomainInfo domainInfo) {
        if (TextUtils.isEmpty(domain) || domainInfo == null) {
            return;
        }

        String cacheKey = domainInfo.getNetworkType();
        Map<String, DomainInfo> networkDomainMap = cacheByNetwork.get(cacheKey);
        if (null == networkDomainMap) {
            networkDomainMap = new ConcurrentHashMap<>();
            cacheByNetwork.put(cacheKey, networkDomainMap);
        }

        // Remove followed by put replaces any existing entry for the domain, so there is at most
        // one entry per domain in each network.
        networkDomainMap.remove(domain);
        networkDomainMap.put(domain, domainInfo);
    }

    /**
     * Clears the resolved flag in place on the stored objects of one network only; other
     * partitions are untouched, and an absent or empty partition is a no-op.
     */
    public synchronized void expireDomains(@NonNull String networkType) {
        Map<String, DomainInfo> networkDomainMap = cacheByNetwork.get(networkType);
        if (networkDomainMap == null || networkDomainMap.isEmpty()) {
            return;
        }

        for (DomainInfo domainInfo : networkDomainMap.values()) {
            if (null != domainInfo) {
                domainInfo.setResolved(false);
            }
        }
    }

    /**
     * Looks only at the current network and keeps domains whose isNearExpiry is true; with no
     * partition it returns an immutable empty list.
     */
    public List<String> getAvailableDomains() {
        String networkType = NetworkUtil.getNetworkType();
        Map<String, DomainInfo> cachedMap = getCacheMap().get(networkType);
        if (cachedMap == null || cachedMap.size() == 0) {
            return Collections.emptyList();
        }

        List<String> availableDomains = new ArrayList<>(cachedMap.size());
        Iterator<String> iterator = cachedMap.keySet().iterator();
        while (iterator.hasNext()) {
            String cachedDomainKey = iterator.next();
            DomainInfo domainInfo = cachedMap.get(cachedDomainKey);
            if (domainInfo != null && domainInfo.isNearExpiry()) {
                availableDomains.add(domainInfo.getDomain());
            }
        }

        return availableDomains;
    }

    /**
     *  @return if has not entity, null will be returned.
     */
    public @Nullable
    DomainInfo getDomainInfo(String domain) {
        // A copy is returned so that callers such as dispatchDomainRequests can call mergeLocalDns
        // without changing the stored entry.
        if (TextUtils.isEmpty(domain)) {
            return null;
        }

        String networkType = NetworkUtil.getNetworkType();
        Map<String, DomainInfo> networkDomainMap = cacheByNetwork.get(networkType);
        if (null != networkDomainMap) {
            DomainInfo domainInfo = networkDomainMap.get(domain);
            if (null != domainInfo) {
                return new DomainInfo(domainInfo);
            }
        }
        return null;
    }

    /**
     *  this method must return collection even if has not entity.
     */
    @NonNull
    public Set<String> getDomainsForIp(String resultIp) {
        // Any exception returns an empty set, so callers always receive a non-null collection as
        // the method promises.
        try {
            String networkType = NetworkUtil.getNetworkType();
            Map<String, DomainInfo> cachedMap = getCacheMap().get(networkType);
            Set<String> domainsFromIp = new HashSet<>(8);

            if (cachedMap == null || cachedMap.size() == 0) {
                return domainsFromIp;
            }

            Iterator<String> cachedIterator = cachedMap.keySet().iterator();
            while (cachedIterator.hasNext()) {
                String cachedDomainKey = cachedIterator.next();
                DomainInfo domainInfo = cachedMap.get(cachedDomainKey);

                // Scans every domain of the current network, so an IP shared by several domains
                // returns all of them.
                if (domainInfo != null && domainInfo.containsUseIp(resultIp)) {
                    domainsFromIp.add(domainInfo.getDomain());
                }
            }

            return domainsFromIp;
        } catch (Exception e) {
            Assertions.error("getDomainFromIp error : " + e.getMessage());
            return Collections.emptySet();
        }
    }

    /**
     * Unites the hot list with the domains cached under the previous and the current network, then
     * removes blacklisted ones. Example: hot [a], previous {a, b}, current {c} gives a, b, c in
     * HashSet order, which is not fixed.
     */
    public synchronized List<String> getDomainsToResolve(String lastNetworkType) {
        Set<String> domainList = new HashSet<>();
        Map<String, Map<String, DomainInfo>> cacheMap = getCacheMap();

        List<String> domainHotList = HttpDnsManager.getInstance().getOptions().getDomainHotList();
        if (domainHotList != null && !domainHotList.isEmpty()) {
            domainList.addAll(domainHotList);
        }

        if (cacheMap != null && !cacheMap.isEmpty()) {
            Map<String, DomainInfo> lastNetworkTypeDomainMap = cacheMap.get(lastNetworkType);
            Map<String, DomainInfo> currentNetworkTypeDomainMap = cacheMap.get(NetworkUtil.getNetworkType());
            if (lastNetworkTypeDomainMap != null && !lastNetworkTypeDomainMap.isEmpty()) {
                domainList.addAll(lastNetworkTypeDomainMap.keySet());
            }

            if (currentNetworkTypeDomainMap != null && !currentNetworkTypeDomainMap.isEmpty()) {
                domainList.addAll(currentNetworkTypeDomainMap.keySet());
            }
        }

        // Removal goes through the iterator because removing from the set directly while looping
        // would throw ConcurrentModificationException.
        Iterator<String> domainIterator = domainList.iterator();
        while (domainIterator.hasNext()) {
            String domain = domainIterator.next();
            if (isBlacklisted(domain)) {
                domainIterator.remove();
            }
        }

        return new ArrayList<>(domainList);
    }
}
