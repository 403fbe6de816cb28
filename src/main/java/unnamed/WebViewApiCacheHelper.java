/*
 * Helpers for web view API pre-caching. They load page configs from local storage, check whether a
 * page URL matches one of them, and fill in an API's parameters by replacing ${...} placeholders
 * with values from a supplied map. Dotted names walk into nested JSON text. Debug builds rewrite
 * qa. host prefixes to the current domain's prefix before comparing.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.netease.cloudmusic.core.webcache.vo.ApiConfig;
import com.netease.cloudmusic.core.webcache.vo.PageConfig;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.PlayUrlConst;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewApiCacheHelper {
    /**
     * resolveParams treats a matching value as wholly ${name}: it drops the first two characters
     * and the last one.
     */
    private static Pattern regex = Pattern.compile("\\$\\{.*\\}");

    /**
     * 去除Api前缀
     */
    public static String trimApiPrefix(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf("api/") + 4;
        return url.substring(index);
    }

    // ${string1.string2.string3}
    public static String getNestedJsonValue(JSONObject jsonObject, String[] key, int index) {
        // Each level's string value is parsed as JSON for the next segment. Example: keys [user,
        // profile, id] from index 1 on {"profile":"{\"id\":\"7\"}"} return 7. A missing key or a
        // middle level that is not JSON returns null.
        String value = key[index];
        if (!jsonObject.has(value))
            return null;
        String cache = jsonObject.optString(value);
        if (index == key.length - 1) {
            return cache;
        }
        try {
            JSONObject newJsonObject = new JSONObject(cache);
            return getNestedJsonValue(newJsonObject, key, index + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断当前url请求是否在预缓存配置列表中
     *
     * @param url 当前主请求地址
     * @return true 命中当前配置, false 不进行缓存
     */
    public static boolean isUrlInPageConfigs(String url, List<PageConfig> pageConfigs) {
        if (pageConfigs == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Log.d("WebViewApiCacheManager", "isUrlContain: " + url);
        String host = null;
        String path = null;
        Uri uri = Uri.parse(url);
        host = uri.getHost();
        path = uri.getPath();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (PageConfig pageConfig : pageConfigs) {
            String urlPage = pageConfig.getPage();
            // Each page is a host followed by a path, split at the first slash, and a page with no
            // slash makes substring throw. Example: m.h.com/a/b must match the URL's host m.h.com
            // and path /a/b exactly. Scheme and query are ignored.
            int index = urlPage.indexOf("/");
            String pageHost = urlPage.substring(0, index);
            String pagePath = urlPage.substring(index);
            if (AppUtils.isAppDebug()) {
                pageHost = replaceQaDomain(pageHost);
            }
            if (host != null && path != null) {
                if (host.equals(pageHost) && path.equals(pagePath)) {
                    Log.d("WebViewApiCacheManager", "isUrlContain hit: " + path + ",  " + host);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 获取缓存配置信息
     */
    public static List<PageConfig> loadPageConfigs() {
        String apiCacheConfig = LocalStorage.getApiCacheConfig();
        List<PageConfig> list = null;
        if (!TextUtils.isEmpty(apiCacheConfig)) {
            // Returns null, not an empty list, when no config is stored, and isUrlInPageConfigs
            // treats null as no match.
            list = JSON.parseArray(apiCacheConfig, PageConfig.class);
        }
        return list;
    }

    /**
     * url去除协议
     */
    public static String stripScheme(String url) {
        try {
            int schemeIndex = url.indexOf("://");
            if (schemeIndex != -1) {
                return url.substring(schemeIndex + 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 解析api参数
     */
    public static Map<String, String> resolveParams(ApiConfig apiConfig, HashMap<String, String> places) {
        // A TreeMap copy orders the parameters by key. A put inside the loop only replaces the
        // value of an existing key, which is not a structural change, so the iteration carries on.
        Map<String, String> apiParams = new TreeMap<>();
        apiParams.putAll(apiConfig.getParams());
        for (Map.Entry<String, String> entry : apiParams.entrySet()) {
            Matcher matcher = regex.matcher(entry.getValue());
            if (matcher.find()) {
                String keyPalace = entry.getValue().substring(2, entry.getValue().length() - 1);
                String[] keyArray = keyPalace.split("\\.");
                for (Map.Entry<String, String> param : places.entrySet()) {
                    // A name with no dots matches a places key directly. A dotted name uses its
                    // first segment as the places key and walks the rest through that entry's JSON
                    // text. For example, ${user.id} with user mapped to {"id":"42"} gives 42.
                    // Values that are empty or unresolved leave the placeholder text in place.
                    if (keyArray.length <= 1) {
                        if (keyPalace.equals(param.getKey())) {
                            apiParams.put(entry.getKey(), param.getValue());
                            break;
                        }
                    } else {
                        String nestedKey = param.getKey();
                        if (nestedKey.equals(keyArray[0])) {
                            try {
                                JSONObject jsonObject = new JSONObject(param.getValue());
                                String value = getNestedJsonValue(jsonObject, keyArray, 1);
                                if (!TextUtils.isEmpty(value)) {
                                    apiParams.put(entry.getKey(), value);
                                    break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }
        return apiParams;
    }

    public static String replaceQaDomain(String url) {
        if (AppUtils.isAppDebug()) {
            // The prefix is the domain text up to and including its first dot, and every qa. is
            // replaced with it. Example: domain st.h.com turns qa.h.com into st.h.com. A domain
            // with no dot gives an empty prefix, which simply removes qa.
            String prefix = PlayUrlConst.getDomainText().substring(0, PlayUrlConst.getDomainText().indexOf(".") + 1);
            url = url.replace("qa.", prefix);
        }

        return url;
    }
}
