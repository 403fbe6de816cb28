/*
 * Process-wide singleton that picks the IP stack for HTTP DNS requests from an ordered chain of
 * handlers, which resetDowngradeHandler builds, always ending with the FAILED handler, and points
 * at its head. recordRequestTime moves the index one place down when a request comes within 1000
 * of the previous recorded one. getIpStack reads the current handler and, once at least 20 seconds
 * have passed since the last change, moves from the final handler back to the head.
 * isDomainRequestFreeze reports whether the resulting stack is FAILED. Every public method that
 * touches state is synchronized on the instance.
 */
package com.netease.httpdns.downgrade;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.HttpDnsIpcConstants;
import unnamed.ServiceHolder;
import unnamed.IpStackType;

/**
 * httpdns降级管理类
 */
public class DowngradeManager {

    private static volatile DowngradeManager instance;

    /**
     * Index of the active handler; tryDowngrade never moves it past the last entry, and tryUpgrade
     * sets it back to 0.
     */
    private int currentIndex = 0;

    // 上次发生降级的时间
    private long lastDowngradeTime = -1;

    /**
     * Holds at most one timestamp in practice: recordRequestTime adds only to an empty list, swaps
     * the head for the new time, or clears the list.
     */
    private final List<Long> callTimestamps = new LinkedList<Long>();

    private List<ServiceHolder> downgradeHandlerList = new ArrayList<ServiceHolder>();

    private DowngradeManager() {
    }

    public static DowngradeManager getInstance() {
        // Double-checked locking; the volatile field lets other threads see a fully constructed
        // instance without taking the lock.
        if (instance == null) {
            synchronized (DowngradeManager.class) {
                if (instance == null) {
                    instance = new DowngradeManager();
                }
            }
        }
        return instance;
    }

    private void setLastDowngradeTime(long lastDowngradeTime) {
        this.lastDowngradeTime = lastDowngradeTime;
    }

    private synchronized void tryDowngrade() {
        if (CollectionUtils.isNullOrEmpty(downgradeHandlerList)) return;
        int count = downgradeHandlerList.size();
        // Advances only while a later handler exists: with [DualStack, IPv4, Failed] the index
        // goes from 0 to 1 to 2 and then stays at 2.
        if (currentIndex < (count - 1)) {
            currentIndex += 1;
            ServiceHolder serviceHolder = downgradeHandlerList.get(currentIndex);
            if (serviceHolder != null) {
                if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                    HttpDnsIpcConstants.ipcHelper.info("[tryDowngrade]降级到了：" + serviceHolder);
                }
                // The time is set only when a handler was found; it starts the 20-second wait that
                // getIpStack observes before an upgrade.
                setLastDowngradeTime(System.currentTimeMillis());
                serviceHolder.release();
            }
        }
    }

    private synchronized ServiceHolder tryUpgrade() {
        if (CollectionUtils.isNullOrEmpty(downgradeHandlerList)) return null;
        int count = downgradeHandlerList.size();
        // Upgrades only from the final handler: with [DualStack, IPv4, Failed] at index 2 it
        // returns to 0, while at index 1 it leaves IPv4 in place.
        if (currentIndex >= (count - 1)) {
            currentIndex = 0;
            ServiceHolder serviceHolder = getCurrentHandler();
            if (serviceHolder != null) {
                if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                    HttpDnsIpcConstants.ipcHelper.info("[tryUpgrade]升级到了：" + serviceHolder);
                }
                // The upgrade also counts as a state change, so the 20-second wait in getIpStack
                // restarts from now.
                setLastDowngradeTime(System.currentTimeMillis());
                serviceHolder.release();
            }
            return serviceHolder;
        } else {
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info("[tryUpgrade]不需要升级，当前 index：" + currentIndex);
            }
            return getCurrentHandler();
        }
    }

    public synchronized IpStackType getIpStack() {
        ServiceHolder serviceHolder = getCurrentHandler();
        // No handler, as with an empty chain after reset, is reported as FAILED.
        if (serviceHolder == null) return IpStackType.FAILED;
        IpStackType ipStack = serviceHolder.getService();
        // 域名解析请求没有降级发生过，不需要升级
        if (lastDowngradeTime == -1) {
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info("[DowngradeManager]/d 域名解析请求没有降级过，不需要升级.");
            }
            return ipStack;
        }
        // 上次降级状态变更还没有达到 20 秒
        if ((System.currentTimeMillis() - lastDowngradeTime) < (20 * 1000)) {
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info("[DowngradeManager]距离上次降级状态变更还没有达到20秒，不需要升级.");
            }
            return ipStack;
        }
        // 升级
        ServiceHolder serviceHolder2 = tryUpgrade();
        // Example: after a downgrade to Failed at t=0, a call at 5 s returns FAILED and a call at
        // 25 s moves back to the head and returns its stack; lastDowngradeTime is never set back
        // to -1 here, so after 20 s every call goes through tryUpgrade.
        return null == serviceHolder2 ? IpStackType.FAILED : serviceHolder2.getService();
    }

    /**
     * 本次域名请求是否要冻结
     *
     * @return boolean
     */
    public synchronized boolean isDomainRequestFreeze() {
        // Can change state, since getIpStack may perform an upgrade.
        IpStackType ipEnvironment = getIpStack();
        if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
            HttpDnsIpcConstants.ipcHelper.info("[isDomainRequestFreeze]当前使用 IpEnvironment： " + ipEnvironment.getDesc());
        }
        // IpEnvironment.FAILED = 域名请求失败
        if (ipEnvironment == IpStackType.FAILED) return true;
        return false;
    }

    /**
     * 统计解析请求时间，如果与记录的请求间隔不到一秒就降级，否则替换记录的时间戳
     *
     * @param time 请求时间
     */
    public synchronized void recordRequestTime(long time) {
        if (callTimestamps == null) return;
        // 如果当前时间戳队列为空，加入当前时间戳
        if (callTimestamps.size() < 1) {
            callTimestamps.add(time);
        } else {
            // 看是否在一秒以内，如果不是，移除队列头部的时间戳，加入当前时间戳；否则尝试降级
            if ((time - callTimestamps.get(0)) >= 1000) {
                // Example: records at 0 and 1500 leave just [1500]; a record at 1800 falls within
                // 1000 of the head, so the manager downgrades and empties the list, and the next
                // record starts over.
                callTimestamps.remove(0);
                callTimestamps.add(time);
            } else {
                tryDowngrade();
                callTimestamps.clear();
            }
        }
    }

    private synchronized ServiceHolder getCurrentHandler() {
        try {
            // An out-of-range index, including any index on an empty list, is caught and returns
            // null.
            return downgradeHandlerList.get(currentIndex);
        } catch (Exception e) {
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info("[getCurrentHandler] error: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 根据使用的 IP 栈重置降级处理器列表
     *
     * @param useIpStack 使用的 IP 栈
     */
    public synchronized void resetDowngradeHandler(IpStackType useIpStack) {
        if (downgradeHandlerList == null) {
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info("[resetDowngradeHandler] downgradeHandlerList is null.");
            }
            return;
        }
        if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
            HttpDnsIpcConstants.ipcHelper.info("[resetDowngradeHandler] current useIpStack is :" + useIpStack);
        }
        // Rebuilding resets the index to the head but leaves lastDowngradeTime and the timestamps
        // as they were.
        downgradeHandlerList.clear();
        currentIndex = 0;
        switch (useIpStack) {
            case IP_DUAL_STACK:
                downgradeHandlerList.add(DualStackDowngradeHandler.FACTORY.get());
                downgradeHandlerList.add(Ipv4DowngradeHandler.FACTORY.get());
                break;
            case IPV6:
                downgradeHandlerList.add(Ipv6DowngradeHandler.FACTORY.get());
                downgradeHandlerList.add(Ipv4DowngradeHandler.FACTORY.get());
                break;
            case IPV4:
                downgradeHandlerList.add(Ipv4DowngradeHandler.FACTORY.get());
                break;
            case DOMAIN:
                downgradeHandlerList.add(DomainDowngradeHandler.FACTORY.get());
                break;
            // Any other stack, including FAILED, yields a chain holding only the FAILED handler,
            // so requests freeze at once.
            default:
                break;
        }
        // Appended for every stack, so downgrading always ends at FAILED.
        downgradeHandlerList.add(FailedDowngradeHandler.FACTORY.get());
    }

    /**
     * Clears the chain but not currentIndex; until resetDowngradeHandler runs again,
     * getCurrentHandler finds no entry and getIpStack reports FAILED.
     */
    public synchronized void reset() {
        setLastDowngradeTime(-1);
        downgradeHandlerList.clear();
        callTimestamps.clear();
    }

}
