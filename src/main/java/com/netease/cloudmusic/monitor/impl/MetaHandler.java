package com.netease.cloudmusic.monitor.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * The meta fields of a monitor event (written under "meta."): its name, version and the time it
 * was logged.
 */
class MetaHandler {

    Map<String, Object> buildMeta(String name, int version) {
        Map<String, Object> meta = new HashMap<>();
        meta.put("name", name);
        meta.put("version", version);
        meta.put("time", System.currentTimeMillis());
        return meta;
    }
}
