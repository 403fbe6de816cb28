/*
 * Builds a cache signature for a request URL. sign joins the host, a normalized path and the
 * merged parameters into one string, appends the current user id and hashes it with MD5.
 * Parameters from the URL query and from the explicit map are merged into a TreeMap. This makes
 * the key order alphabetical and stable, and an explicit parameter replaces a query parameter with
 * the same key. In debug builds debugName is removed, and keys the network cache manager lists as
 * ignored for the path are removed before hashing.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.network.cache.CacheHelper;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class SignatureUtils {

    /**
     * Joins entries as key=value with & between them, in the map's iteration order; a null or
     * empty map gives an empty string.
     */
    private static String buildQueryString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = "" + entry.getValue();
                builder.append(key);
                builder.append("=");
                builder.append(value);
                if (iterator.hasNext()) {
                    builder.append("&");
                }
            }
        }
        return builder.toString();
    }

    public static String sign(Uri uri, Map<String, Object> params) {
        Objects.requireNonNull(uri, "uri == null");

        String host = uri.getHost();
        // validateApiPath may return null, which is rejected just below.
        String path = CacheHelper.validateApiPath(uri.getPath());
        String queryString = uri.getQuery();
        if (path == null) {
            throw new IllegalArgumentException("url must have the path");
        }
        // Only the first /eapi/ is rewritten, so eapi and api forms of the same endpoint sign
        // alike.
        path = path.replaceFirst("/eapi/", "/api/");
        Map<String, String> mergeParams = parseQuery(queryString);
        TreeMap<String, String> map = new TreeMap<>(mergeParams);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Explicit values are JSON-encoded, so a string param s is signed with quotes as
                // "s", while query values stay raw.
                map.put(entry.getKey(), toJsonValue(entry.getValue()));
            }
        }

        if (AppUtils.isAppDebug()) {
            map.remove("debugName");
        }

        // parameters configured for this path are left out of the signature
        List<String> stringList = NetworkFacade.getInstance().getConfig().getNetworkCacheManager().getIgnores(path);
        if (stringList != null && !stringList.isEmpty()) {
            for (String key : stringList) {
                map.remove(key);
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append(host);
        builder.append(path);
        // Example, if the path comes back as /eapi/x: host h, query b=2&a=1 and param c="s" give
        // h/api/x?a=1&b=2&c="s" followed by the user id.
        if (!map.isEmpty()) {
            builder.append("?");
            builder.append(buildQueryString(map));
        }
        // Appending the user id makes the same URL hash differently for each user.
        builder.append(ServiceLocator.getService(ISession.class).getUserId());
        return NeteaseMusicUtils.MD5(builder.toString());
    }

    private static Map<String, String> parseQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return Collections.emptyMap();
        }
        Map<String, String> params = new HashMap<>();
        // Duplicate keys keep the last value. A key with no = maps to an empty string, and in
        // a=b=c only b is kept.
        final String[] strings = query.split("&");
        for (String string : strings) {
            final String[] pair = string.split("=");
            params.put(
                    pair[0],
                    pair.length > 1 ? pair[1] : ""
            );
        }
        return params;
    }

    private static String toJsonValue(Object object) {
        // Null values become an empty string rather than a JSON null.
        if (object == null) {
            return "";
        }
        return JSON.toJSONString(object);
    }

    public static String signRequest(Uri uri, RequestParams params) {
        // Null request params sign only the URL's own query.
        return sign(uri, params == null ? null : params.getParams());
    }

}
