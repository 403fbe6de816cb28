/*
 * Normalizes url query strings. processUrl parses the raw query into a TreeMap through
 * parseRawQuery and parseQueryString, then rebuilds it in key order with percentEncode. encode and
 * decode wrap the JDK form-encoding classes with UTF-8 and turn null into an empty string.
 * percentEncode adjusts that form encoding for spaces, '*' and '~'.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

/**
 * URL 工具类
 */
public final class UrlUtils {
    private UrlUtils() {
        // utility class
    }

    /**
     * Rewrites the query of a url with its parameters sorted by name and percent-encoded, so the
     * same parameters always give the same url. A url that does not parse is returned as it is.
     */
    public static String processUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        URI uri;
        try {
            uri = new URI(url);
        } catch (java.net.URISyntaxException e) {
            return url;
        }
        // Keys and values are decoded here so that the re-encoding below does not encode them
        // twice.
        TreeMap<String, String> query = parseRawQuery(uri, true);
        if (query.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder();
        for (java.util.Map.Entry<String, String> entry : query.entrySet()) {
            builder.append(builder.length() == 0 ? "" : "&")
                    .append(percentEncode(entry.getKey())).append('=').append(percentEncode(entry.getValue()));
        }
        int end = url.indexOf('?');
        return url.substring(0, end) + "?" + builder;
    }

    public static TreeMap<String, String> parseRawQuery(URI url, boolean needPercentEncode) {
        String queryStr = url.getRawQuery();
        return parseQueryString(queryStr, needPercentEncode);
    }

    public static TreeMap<String, String> parseQueryString(String query, boolean needPercentEncode) {
        TreeMap<String, String> queryStrMap = new TreeMap<String, String>();

        if (query == null) {
            return queryStrMap;
        }

        // Parse the query.
        for (String pair : query.split("&")) {
            // A repeated key keeps its last value, because TreeMap.put overwrites the earlier one.
            String[] pairSplit = pair.split("=");
            if (pairSplit.length == 2) {
                if (needPercentEncode) {
                    queryStrMap.put(decode(pairSplit[0]), decode(pairSplit[1]));
                } else {
                    queryStrMap.put(pairSplit[0], pairSplit[1]);
                }
            } else if (!TextUtils.isEmpty(pairSplit[0])) {
                // 去掉空key
                if (needPercentEncode) {
                    queryStrMap.put(decode(pairSplit[0]), "");
                } else {
                    queryStrMap.put(pairSplit[0], "");
                }
            }
        }

        return queryStrMap;
    }

    public static String percentEncode(String value) {
        if (value == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        String encoded = encode(value);
        int focus = 0;

        // Example: 'a b*~' form-encodes to 'a+b*%7E', which this loop turns into 'a%20b%2A~'.
        while (focus < encoded.length()) {
            char cur = encoded.charAt(focus);
            if (cur == '*') {
                result.append("%2A");
            } else if (cur == '+') {
                result.append("%20");
            } else if (cur == '%' && (focus + 2) < encoded.length()
                    && encoded.charAt(focus + 1) == '7' && encoded.charAt(focus + 2) == 'E') {
                // The bound check copies a '%' near the end unchanged. Otherwise the extra step of
                // two skips the '7E' after '~' has been emitted.
                result.append('~');
                focus += 2;
            } else {
                result.append(cur);
            }
            focus++;
        }

        return result.toString();
    }

    public static String decode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // URLDecoder also turns '+' into a space.
            return URLDecoder.decode(str, "UTF8");
        } catch (UnsupportedEncodingException e) {
            // The checked exception is wrapped so callers need no throws clause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
