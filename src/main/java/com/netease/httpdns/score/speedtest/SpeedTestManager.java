/*
 * Picks one network probe by trying the registered probes in descending priority against the first
 * IPv4 server address. The first enabled probe that returns a non-negative time is kept. If none
 * succeeds, the highest-priority probe stays selected, even if it is disabled. selected is null
 * until selectSpeedTest runs, and that method calls probe synchronously on the calling thread.
 */
package com.netease.httpdns.score.speedtest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.Assertions;
import unnamed.NetworkProbe;
import unnamed.PingLatencyProbe;
import unnamed.PingProbe;
import unnamed.ServerAddresses2;

/**
 * 选择测速工具类，根据一定的策略
 *
 */
public class SpeedTestManager {
    private NetworkProbe selected;
    private List<NetworkProbe> probers;

    public SpeedTestManager() {
        probers = new ArrayList<>();
                        probers.add(new PingLatencyProbe());
                        probers.add(new PingProbe());
    }

    public void selectSpeedTest() {
        //对工具类集合按照优先级排序
        sortByPriority();
        //暂定第一个为选择的测速工具类
        selected = probers.get(0);

        // Only the first entry of the IPv4 host array is used as the test target.
        String ip = ServerAddresses2.ipv4Hosts[0];
        for (NetworkProbe network : probers) {
            if (!network.isEnabled()) {
                continue;
            }
            Assertions.log("测速模块 " + network.getClass().getSimpleName() + " 启动, 优先级： "
                    + network.getPriority() + ", ip 地址 " + ip);
            int time = network.probe(ip);
            Assertions.log("测速模块 " + network.getClass().getSimpleName() + " 结束, 测速 RTT = " + time);
            // -1, or any other negative result, counts as failure, and the next enabled probe is
            // tried.
            if (time > -1) {
                selected = network;
                Assertions.log("SpeedTest = " + selected.getClass().getSimpleName());
                break;
            }
        }
    }

    /**
     * rP - lP puts the higher priority first: priorities 1 and 5 order as [5, 1]. A null on either
     * side compares as equal.
     */
    private void sortByPriority() {
        Collections.sort(
                probers,
                new Comparator<NetworkProbe>() {
                    @Override
                    public int compare(NetworkProbe left, NetworkProbe right) {
                        if (left == null || right == null) {
                            return 0;
                        }
                        int lP = left.getPriority();
                        int rP = right.getPriority();
                        return rP - lP;
                    }
                });
    }
}
