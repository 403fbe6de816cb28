/*
 * Sends one HTTPS GET request. The parameter map is joined into a query that is appended to the
 * base URL, and headers stored through addHeader are set on the connection. execute returns the
 * status code together with the body read as UTF-8 text. Headers only take effect if added before
 * execute, and the stream and connection are closed in finally even when reading fails.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> parameters) {
        this.url = url;
        // The parameter map is kept by reference, so changes made to it later show up in the next
        // execute.
        this.params = parameters;
        this.headers = new HashMap<>();
    }

    /**
     * 构建请求query.
     * @param queries 查询参数
     * @return 构建后的query字符串
     */
    private String buildQuery(Map<String, String> queries) {
        final StringBuilder builder = new StringBuilder();
        final Iterator<Map.Entry<String, String>> iterator = queries.entrySet().iterator();
        if (!iterator.hasNext()) {
            return "";
        }
        Map.Entry<String, String> pair = iterator.next();
        // A null value becomes an empty value, and keys and values are appended without encoding.
        // For a map iterated as a=1 then b=null, the query is a=1&b=.
        builder.append(pair.getKey()).append("=").append(pair.getValue() != null ? pair.getValue() : "");
        while (iterator.hasNext()) {
            pair = iterator.next();
            builder.append('&').append(pair.getKey())
                    .append("=").append(pair.getValue() != null ? pair.getValue() : "");
        }
        return builder.toString();
    }

    /**
     * query 拼接到url后面.
     * @param url 基础url
     * @param query 查询参数
     * @return 拼接后的url
     */
    private String appendQuery(String url, Map<String, String> query) {
        final String path = buildQuery(query);
        if (path.isEmpty()) return url;
        // A base without '?' gets '?' before the query. A base with '?' gets '&', unless it
        // already ends with '&'. For example, x?y=1 with query a=1 gives x?y=1&a=1.
        return url + (url.contains("?") ? (url.endsWith("&") ? path : "&" + path) : ("?" + path));
    }

    /**
     * 将输入流转换成字符串.
     * @param is 输入流
     * @return 输入流中转换的返回字符串
     * @throws IOException 转换异常
     */
    private String readStream(InputStream is) throws IOException {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        // Reads in chunks of 8192 chars until end of stream and appends each chunk in order.
        final char[] buffer = new char[8 * 1024];
        int len;
        final StringBuilder builder = new StringBuilder();
        while ((len = reader.read(buffer)) != -1) {
            builder.append(buffer, 0, len);
        }
        return builder.toString();
    }

    /**
     * 执行请求.
     * @return code, response-string
     * @throws IOException HTTP 连接执行异常
     */
    public NamedCode execute() throws IOException {
        int code;
        String response = null;
        HttpsURLConnection connection = null;
        InputStream is = null;
        try {
            final String realUrl = appendQuery(url, params);
            Logger.getInstance().log("GET Request URL: " + realUrl);
            final URL url = new URL(realUrl);
            // Only https URLs work here, because an http URL yields a connection that fails this
            // cast with ClassCastException.
            connection = (HttpsURLConnection) url.openConnection();
            // Both timeouts are in milliseconds, so each is 10 seconds.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header: headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();

            // For status codes of 400 and up, getInputStream throws IOException, so execute throws
            // and returns no code.
            code = connection.getResponseCode();
            is = connection.getInputStream();
            if (is != null) {
                response = readStream(is);
            }
        } finally {
            // The stream closes before the connection is disconnected. An IOException from close
            // replaces any exception already in flight.
            if (is != null) {
                is.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new NamedCode(code, response);
    }

    public HttpGetRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

}
