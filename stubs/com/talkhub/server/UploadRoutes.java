// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// and its file storage on this machine: uploads. The app asks for an upload token (whale/token/alloc): the answer
// names a fresh key in the bucket it asked for, short-lived credentials, and the endpoint, this server, that its S3
// client sends the object to. The object arrives as S3's PutObject (PUT /<bucket>/<key>, path style, the body in
// S3's signed "aws-chunked" form or plain), is kept under "<bucket>/<key>", and is served back at /res/<bucket>/<key>,
// the address AppServer.resourceUrl gives a key and the CDN lookup (whale/cdn/alloc) hands out. It also takes the app's
// log uploads (clientlog/upload...): a multipart zip, whose lines it keeps (AppServer.clientLogs).
package com.talkhub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.zip.ZipInputStream;

final class UploadRoutes {
    private UploadRoutes() {
    }

    static void register() {
        AppServer.on("whale/token/alloc", c -> {
            Store.User me = c.user();
            String bucket = c.need("bucket");
            String name = c.param("filename", "file").replaceAll("[^A-Za-z0-9._-]", "_");
            String key = c.param("type", "file") + "/" + me.id + "/" + UUID.randomUUID() + "-" + name;
            String keyId = "AKID" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
            c.store.uploadGrants.put(keyId, bucket + "/" + key);
            return J.obj("bucket", bucket, "key", key, "objectKey", key, "region", "ap-southeast-1",
                    "channel", c.intParam("channel", 2), "accessKeyId", keyId,
                    "secretAccessKey", UUID.randomUUID().toString(), "token", UUID.randomUUID().toString(),
                    "endpoint", System.getProperty(AppServer.SETTING, ""), "docId", "", "resourceId", 0);
        });
        AppServer.on("whale/cdn/alloc", c -> {
            c.user();
            String object = c.need("bucket") + "/" + c.need("key");
            if (!c.store.objects.containsKey(object)) {
                throw new Fail(Fail.NOT_FOUND, "no such object " + object);
            }
            return J.obj("hosts", J.list(), "uri", AppServer.resourceUrl(object));
        });
        // The app's log uploads: a multipart "attach" part, a zip of the log lines, kept as text.
        for (String path : new String[]{"clientlog/upload", "clientlog/upload/monitor", "clientlog/upload/sysaction"}) {
            AppServer.on(path, c -> {
                byte[] zip = c.files.get("attach");
                String text = zip == null ? null : unzip(zip);
                if (text == null) {
                    throw new Fail(Fail.BAD_REQUEST, "no log attached");
                }
                c.store.clientLogs.computeIfAbsent(path, k -> new ArrayList<>()).add(text);
                return null;
            });
        }
    }

    /** PUT /<bucket>/<key>: takes the object when the request is signed with the key id issued for it. */
    static void put(HttpExchange ex, Store s) throws IOException {
        String object = ex.getRequestURI().getPath().substring(1);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String keyId = auth == null || !auth.contains("Credential=") ? "" : auth.split("Credential=")[1].split("/")[0];
        byte[] body = ex.getRequestBody().readAllBytes();
        String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
        if (sha != null && sha.startsWith("STREAMING-")) {
            body = unchunk(body);
        }
        synchronized (s) {
            if (!object.equals(s.uploadGrants.get(keyId))) {
                reply(ex, 403, "AccessDenied");
                return;
            }
            s.objects.put(object, body);
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        ex.sendResponseHeaders(200, -1);
    }

    /** GET /res/<bucket>/<key>: the stored bytes. */
    static void get(HttpExchange ex, Store s) throws IOException {
        String object = ex.getRequestURI().getPath().substring("/res/".length());
        byte[] body;
        synchronized (s) {
            body = s.objects.get(object);
        }
        if (body == null || !"GET".equals(ex.getRequestMethod())) {
            reply(ex, 404, "NoSuchKey");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(object);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** S3's aws-chunked body: chunks of "<hex size>;chunk-signature=<sig>\r\n<data>\r\n", the last one empty. */
    private static byte[] unchunk(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < in.length) {
            int eol = i;
            while (eol + 1 < in.length && !(in[eol] == '\r' && in[eol + 1] == '\n')) {
                eol++;
            }
            String head = new String(in, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(in, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    /** The entries of a zip as one text, null when it holds none. */
    private static String unzip(byte[] zip) {
        StringBuilder text = new StringBuilder();
        boolean any = false;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            while (in.getNextEntry() != null) {
                text.append(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                any = true;
            }
        } catch (IOException e) {
            return null;
        }
        return any ? text.toString() : null;
    }

    private static String md5(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange ex, int status, String code) throws IOException {
        byte[] text = ("<Error><Code>" + code + "</Code></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, text.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(text);
        }
    }
}
