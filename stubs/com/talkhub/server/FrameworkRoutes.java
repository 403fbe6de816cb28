// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: what the shared framework reports (install attribution data).
package com.talkhub.server;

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
    }
}
