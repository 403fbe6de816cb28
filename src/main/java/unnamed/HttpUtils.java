/*
 * Performs one HTTP request and wraps the outcome in an HttpResponse3. httpRequest either passes
 * the request to a sender taken from the HttpDnsManager options or runs executeHttpRequest as a
 * GET, and reports any failed response to the listener. executeHttpRequest adds query parameters
 * only for GET and applies headers and timeouts. For HTTPS it also sets a hostname verifier and
 * socket factory built from the given ip. It writes a JSON body only for POST and reads the body
 * only on status 200. Errors become code -2 for an unknown host and -1 for anything else.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.httpdns.HttpDnsManager;
import com.netease.httpdns.configuration.DnsOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpUtils {
    private static String appendQueryParams(String url, Map<String, String> params) {
        StringBuilder requestUrl = new StringBuilder(url);
        requestUrl.append("?");
        for (String key : params.keySet()) {
            String value = params.get(key);
            // Entries with an empty key or value are skipped, and values are appended as given.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                requestUrl.append(key);
                requestUrl.append("=");
                requestUrl.append(params.get(key));
                requestUrl.append("&");
            }
        }
        // This drops the last character: the trailing "&", or the "?" if no entry was kept. For
        // example, "u" with {a=1, b=""} builds "u?a=1&" and returns "u?a=1".
        return requestUrl.toString().substring(0, requestUrl.toString().length() - 1);
    }

    @NonNull
    private static HttpResponse3 executeHttpRequest(String ip, String url, String method, JSONObject body,
                                                    Map<String, String> params, Map<String, String> headers) {
        HttpURLConnection urlConnection = null;
        // This default (-1, empty message) is what comes back for an empty url and for any status
        // other than 200.
        HttpResponse3 result = new HttpResponse3(-1, "");
        if (TextUtils.isEmpty(url)) {
            return result;
        }

        InputStream is = null;

        try {

            String requestUrl = isGet(method) && hasParams(params) ? appendQueryParams(url, params) : url;
            URL urlObject = new URL(requestUrl);
            Assertions.log("httpRequest : " + urlObject);

            urlConnection = (HttpURLConnection)urlObject.openConnection();
            urlConnection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            DnsOptions dnsOptions = HttpDnsManager.getInstance().getOptions();

            // With no DNS options, both the connect and read timeouts are 12000 ms.
            final int timeout = dnsOptions == null ? 12000 : dnsOptions.getHttpTimeOut();
            urlConnection.setConnectTimeout(timeout);
            urlConnection.setReadTimeout(timeout);
            urlConnection.setUseCaches(false);

            // Only HTTPS connections get the verifier and socket factory built from ip; plain HTTP
            // skips them.
            if (urlConnection instanceof HttpsURLConnection) {
                HostVerifier hostVerifier = new HostVerifier(ip);
                ((HttpsURLConnection)urlConnection).setHostnameVerifier(hostVerifier);
                ((HttpsURLConnection)urlConnection).setSSLSocketFactory(new SniSocketFactory(ip));
            }

            // isPost compares case-sensitively while isGet ignores case, so only the exact "POST"
            // sends a body.
            if (isPost(method) && hasBody(body)) {
                byte[] data = body.toString().getBytes();
                urlConnection.addRequestProperty("Content-Type", "application/json");
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                os.write(data);
                os.close();
            }

            int statusCode = urlConnection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                is = TextUtils.equals("gzip", urlConnection.getContentEncoding()) ?
                        new GZIPInputStream(urlConnection.getInputStream()) : urlConnection.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sBuilder = new StringBuilder();
                String line;
                // Lines are joined without their line breaks.
                while ( (line = reader.readLine()) != null ) {
                    sBuilder.append(line);
                }
                String responseBody = sBuilder.toString();
                // The response records the url without the appended query string.
                result = new HttpResponse3(url, responseBody, statusCode);

                Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
                result.setHeaders(headerFields);
            }
        } catch (UnknownHostException e) {
            Assertions.logError("UnknownHostException : " + e.toString());
            // -2 lets callers tell an unresolved host apart from other failures, which use -1.
            result = new HttpResponse3(-2, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Assertions.logError("HttpRequestError : " + e.toString());
            result = new HttpResponse3(-1, e.toString());
        } finally {
            // close the connection
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception e) {
                    Assertions.logError("http connection close failed!");
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Assertions.logError("http input stream close failed!");
                }
            }
        }
        return result;
    }

    private HttpUtils() {
    }

    @NonNull
    public static HttpResponse3 httpRequest(String host, String url,
                                            Map<String, String> params,
                                            ResponseListener listener) {

        // A sender set in the DNS options takes over the request. Otherwise the built-in GET runs
        // with host as ip and params in the query.
        RequestSender requestSender = HttpDnsManager.getInstance().getOptions().getHttpRequest();
        HttpResponse3 responseObj = requestSender != null ? requestSender.send(url, params) :
                executeHttpRequest(host, url, "GET", null, params, null);

        // A sender that returns null is treated as a failure with code -1.
        if (responseObj == null) {
            responseObj = new HttpResponse3(-1, "httpEntity is null.");
        }
        // The listener is told only about failures; a successful response is just returned.
        if (!responseObj.isSuccess() && listener != null) {
            listener.onError(url, responseObj.getErrorCode(), responseObj.getErrorMessage());
        }

        return responseObj;
    }

    private static boolean hasParams(Map<String, String> params) {
        return params != null && params.size() != 0;
    }

    private static boolean isPost(String method) {
        return "POST".equals(method);
    }

    private static boolean isGet(String method) {
        return "GET".equalsIgnoreCase(method);
    }

    private static boolean hasBody(JSONObject body) {
        return body != null && body.length() != 0;
    }

}
