package com.netease.nepreload.pull.status;

/**
 * The CDN a stream address belongs to, as the GSLB server names it; unknown until one is known.
 */
public enum PullStatus {
    unknown
}
