/*
 * Measures connection speed to a host and port and serves the value through a TimeoutPolicy. The
 * policy's provider, built in the constructor, resolves the target, runs SocketUtil.speedTest
 * inside a TimeoutTask and turns a missing result into -1. execute only reads the policy; reset
 * empties it.
 */
package com.netease.triton.modules.detection.indicator.socket;

import static unnamed.ModuleSuidKeys.keyFactory;

import unnamed.ConsumableResolver;
import unnamed.ForwardingRequest;
import unnamed.ResultProvider;
import unnamed.SocketTarget;
import unnamed.SocketUtil;
import unnamed.TimeoutPolicy;
import unnamed.TimeoutTask;

/**
 * Socket连接测速类，对于host:port定义的目标（如域名+端口）进行请求测速，
 * 本探测器会向目标发起Socket连接请求，并返回测速结果。
 */
public class SocketIndicator<ConsumerType extends ConsumableResolver>
        extends ForwardingRequest<ConsumerType, Integer> {
    private TimeoutPolicy<Integer> cache;

    /**
     * @param target      测速目标，定义host与port
     * @param timeout     测速的最大超时时间。当测速时间超过这个时间时，认为测速结果为-1
     * @param expire 缓存的有效时长，这个时间以内的请求都返回缓存的数据，超过这个时长后的请求触发新一轮的探测
     */
    public SocketIndicator(final SocketTarget target, final int timeout, final int expire) {
        cache = new TimeoutPolicy<>(expire, new ResultProvider<Integer>() {
            @Override
            public Integer call() {
                // The target is resolved on every load rather than once at construction, so an
                // override of resolveSocket can point later probes elsewhere.
                final SocketTarget finalTarget = resolveSocket(target);
                if (keyFactory.isDebugEnabled()) {
                    keyFactory.info("[SocketIndicator]socketCache, Reset " + finalTarget.getHost() + " socket cache");
                }
                TimeoutTask<Integer> timeoutTask = new TimeoutTask<>(new ResultProvider<Integer>() {
                    @Override
                    public Integer call() {
                        return SocketUtil.speedTest(finalTarget.getHost(), finalTarget.getPort(), timeout);
                    }
                }, timeout);
                Integer result = timeoutTask.run();
                // -1 means no measurement, for example when the timed run returns null.
                return result == null ? -1 : result;
            }
        });
    }

    @Override
    public Integer execute(ConsumerType resultConsumer) {
        if (keyFactory.isDebugEnabled()) {
            keyFactory.info("[SocketIndicator]execute...");
        }
        // The consumer argument is ignored.
        return cache.get();
    }

    /**
     * 子类可重写本方法定义自定义的socket探测目标
     */
    protected SocketTarget resolveSocket(SocketTarget target) {
        return target;
    }

    @Override
    public void reset() {
        cache.clear();
    }
}
