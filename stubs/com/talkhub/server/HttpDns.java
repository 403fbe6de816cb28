// Part of the replacement of the app's servers (stubs/com/talkhub/server): the HTTP DNS service that the app's HTTP DNS
// module (com.netease.httpdns) asks. GET /s names the service's servers (this one), GET /d?domain=a,b resolves the
// names with this machine's resolver and answers {"data": {name: {"ip": [...], "ipv6": [...], "ttl": s}}}; a name
// that does not resolve is left out.
package com.talkhub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HttpDns {
    /** How long the app may keep an answer, in seconds. */
    static final int TTL = 60;

    private HttpDns() {
    }

    static void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Object answer;
            if (path.equals("/s")) {
                InetAddress local = ex.getLocalAddress().getAddress();
                answer = J.obj("servers", List.of(J.obj("host", local.getHostAddress(),
                        "port", String.valueOf(ex.getLocalAddress().getPort()))),
                        "prefer", local instanceof Inet6Address ? "ipv6" : "ipv4",
                        "updated_at", System.currentTimeMillis());
            } else if (path.equals("/d")) {
                Map<String, Object> data = new LinkedHashMap<>();
                String domains = query(ex.getRequestURI().getRawQuery()).getOrDefault("domain", "");
                for (String name : domains.split(",")) {
                    if (!name.isEmpty()) {
                        Map<String, Object> one = resolve(name);
                        if (one != null) {
                            data.put(name, one);
                        }
                    }
                }
                answer = J.obj("code", 200, "data", data);
            } else {
                answer = null;
            }
            byte[] bytes = (answer == null ? "" : J.write(answer)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(bytes);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> resolve(String name) {
        try {
            List<Object> v4 = J.list();
            List<Object> v6 = J.list();
            for (InetAddress a : InetAddress.getAllByName(name)) {
                (a instanceof Inet6Address ? v6 : v4).add(a.getHostAddress());
            }
            return J.obj("ip", v4, "ipv6", v6, "ttl", TTL);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) {
            return m;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                m.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }
}
