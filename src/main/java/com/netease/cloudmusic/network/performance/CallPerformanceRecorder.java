/*
 * Stores, per host and IP, only the latest score handed to record, and orders a DNS answer or the
 * stored scores by it. Both map levels are concurrent, so recording and sorting can happen from
 * different threads.
 */
package com.netease.cloudmusic.network.performance;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the last score of each IP per host, so that DNS answers can be tried best first. */
public class CallPerformanceRecorder {
    private final Map<String, Map<String, Float>> scores = new ConcurrentHashMap<>();

    public void record(String host, String ip, float score) {
        // Calls without a host or an IP leave the map unchanged.
        if (host == null || ip == null) return;
        scores.computeIfAbsent(host, h -> new ConcurrentHashMap<>()).put(ip, score);
    }

    /** Highest score first; IPs never scored count as 0. */
    public List<InetAddress> sortIpsByScore(String host, List<InetAddress> ips) {
        Map<String, Float> byIp = scores.get(host);
        if (byIp == null || ips == null) return ips;
        List<InetAddress> sorted = new ArrayList<>(ips);
        // A copy is sorted and the sort is stable, so equal scores keep DNS order; with scores
        // a=2.5 and b=-2, the list [b, c, a] becomes [a, c, b].
        sorted.sort((a, b) -> Float.compare(byIp.getOrDefault(b.getHostAddress(), 0f), byIp.getOrDefault(a.getHostAddress(), 0f)));
        return sorted;
    }

    public List<Map.Entry<String, Float>> getSortedScores(String host) {
        Map<String, Float> byIp = scores.get(host);
        if (byIp == null) return Collections.emptyList();
        List<Map.Entry<String, Float>> list = new ArrayList<>(byIp.entrySet());
        list.sort((a, b) -> Float.compare(b.getValue(), a.getValue()));
        return list;
    }
}
