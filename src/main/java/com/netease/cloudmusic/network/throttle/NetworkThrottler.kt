package com.netease.cloudmusic.network.throttle

/**
 * The network config's first throttler. It holds no rules of its own: throttling is done by
 * throttle2.ThrottleManager, which the throttle interceptor asks.
 */
object NetworkThrottler
