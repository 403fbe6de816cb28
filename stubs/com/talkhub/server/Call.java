// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: one request as a route sees it (its query and form fields, its cookies, the logged-in user) and the
// cookies its answer sets.
package com.talkhub.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Call {
    final Store store;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> cookies;
    /** The files of a multipart body by field name. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final List<String> setCookies = new ArrayList<>();

    Call(String query, String contentType, byte[] body, Map<String, String> cookies, Store store) {
        this.cookies = cookies;
        this.store = store;
        parseForm(query);
        if (body != null && body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(contentType, body);
            } else if (contentType != null && contentType.contains("json")) {
                Map<String, Object> json = J.read(text);
                if (json != null) {
                    for (String k : json.keySet()) {
                        Object v = json.get(k);
                        params.put(k, v instanceof String ? (String) v : J.write(v));
                    }
                }
            } else {
                parseForm(text);
            }
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Fail(Fail.BAD_REQUEST, "malformed field " + k);
            }
        }
    }

    /** A multipart body: each part a text field, or a file when its disposition names a filename. */
    private void parseMultipart(String contentType, byte[] body) {
        String boundary = contentType.replaceAll("(?s).*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String data = part.substring(headEnd + 4, part.length() - 2);
            Matcher name = Pattern.compile("(?i)content-disposition:.*?\\bname=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                files.put(name.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    String param(String name) {
        return params.get(name);
    }

    String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A field that must be there. */
    String need(String name) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            throw new Fail(Fail.BAD_REQUEST, "missing " + name);
        }
        return v;
    }

    long longParam(String name, long def) {
        String v = params.get(name);
        if (v == null || v.isEmpty() || "null".equals(v)) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(Fail.BAD_REQUEST, name + " is not a number");
        }
    }

    int intParam(String name, int def) {
        return (int) longParam(name, def);
    }

    boolean boolParam(String name, boolean def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : "true".equals(v) || "1".equals(v);
    }

    /** A field that carries a JSON object as text, as the app sends "page" and "filter". */
    Map<String, Object> jsonParam(String name) {
        Map<String, Object> m = J.read(params.get(name));
        return m == null ? new LinkedHashMap<>() : m;
    }

    /** A field that carries a JSON array as text, or a comma-separated list. */
    List<String> listParam(String name) {
        List<String> out = new ArrayList<>();
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            return out;
        }
        if (v.startsWith("[")) {
            for (Object o : J.readList(v)) {
                Map<String, Object> one = J.obj("v", o);
                out.add(J.str(one, "v", ""));
            }
            return out;
        }
        for (String s : v.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    String cookie(String name) {
        return cookies.get(name);
    }

    /** The logged-in user, or null. */
    Store.User userOrNull() {
        String token = cookies.get(Store.SESSION_COOKIE);
        if (token == null) {
            token = cookies.get(Store.MIDDLE_COOKIE);
        }
        Store.User u = store.sessionUser(token);
        if (u != null) {
            u.lastActive = System.currentTimeMillis();
        }
        return u;
    }

    /** The logged-in user; without one the call is refused with the app's "log in first" code. */
    Store.User user() {
        Store.User u = userOrNull();
        if (u == null) {
            throw new Fail(Fail.NEED_LOGIN, "log in first");
        }
        return u;
    }

    /** The user a call names by id, or the caller when it names none. */
    Store.User target(String name) {
        String id = param(name);
        if (id == null || id.isEmpty() || "0".equals(id)) {
            return user();
        }
        return store.need(id);
    }

    void setCookie(String name, String value, boolean expire) {
        setCookies.add(name + "=" + value + "; Path=/" + (expire ? "; Max-Age=0" : "; Max-Age=31536000"));
    }

    /** A page of a list, as the app reads KtListWallWrapper and its kin: {records, page: {size, cursor, more}}. */
    Map<String, Object> page(List<?> all) {
        Map<String, Object> page = jsonParam("page");
        int size = (int) J.num(page, "size", intParam("limit", 20));
        if (size <= 0) {
            size = 20;
        }
        int from = (int) J.num(page, "cursor", longParam("offset", 0));
        from = Math.max(0, Math.min(from, all.size()));
        int to = Math.min(all.size(), from + size);
        return J.obj("records", new ArrayList<Object>(all.subList(from, to)),
                "page", J.obj("size", to - from, "cursor", String.valueOf(to), "more", to < all.size()));
    }
}
