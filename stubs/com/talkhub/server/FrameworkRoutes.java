// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: what the shared framework reports (install attribution data) and fetches (the apps' custom configs).
package com.talkhub.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class FrameworkRoutes {

    private FrameworkRoutes() {
    }

    static void register() {
        // The install attribution data, a JSON object under "data"; kept with the logged-in user.
        AppServer.on("gmoyi/appsflyer/data/upload", c -> {
            String raw = c.need("data");
            Map<String, Object> data = J.read(raw);
            Store.User u = c.userOrNull();
            boolean ok = data != null;
            if (ok && u != null) {
                u.settings.put("afData", raw);
            }
            return J.obj("success", ok);
        });
        // The custom config of an app that names no app key.
        AppServer.on("middle/custom/config/get", c -> {
            Map<String, Object> config = c.store.customConfigs.get("");
            return config != null ? config : J.obj();
        });
        // The custom configs, one object per app key.
        AppServer.on("middle/custom/config/list", c -> {
            Map<String, Object> all = new LinkedHashMap<>();
            for (Map.Entry<String, Map<String, Object>> e : c.store.customConfigs.entrySet()) {
                if (!e.getKey().isEmpty()) {
                    all.put(e.getKey(), e.getValue());
                }
            }
            return all;
        });
    }
}
