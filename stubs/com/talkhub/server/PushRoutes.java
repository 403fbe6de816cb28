// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: push registration. The app adds its FCM token when push registers and removes it when push is
// turned off; the server keeps each registered token with the push service type that issued it.
package com.talkhub.server;

final class PushRoutes {
    private PushRoutes() {
    }

    static void register() {
        AppServer.on("gmoyi/push/device/register", c -> {
            String device = c.need("device");
            if ("delete".equals(c.param("op", "add"))) {
                c.store.pushTokens.remove(device);
            } else {
                c.store.pushTokens.put(device, c.param("type", ""));
            }
            return null;
        });
    }
}
