package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class UrlUtils2 {

    /**
     * 未直接实现标注接口时返回true
     */
    public static boolean isNotMarkedInterface(Class<?> c) {
        // getInterfaces lists only interfaces the class itself declares, so MarkerInterface
        // reached through a superclass or a superinterface still counts as not marked.
        Class<?>[] elements = c.getInterfaces();
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] == MarkerInterface.class) {
                return false;
            }
        }
        return true;
    }

    /**
     * 返回Uri的Origin，若Uri为null则返回null
     *
     * @param url Uri
     * @return Origin，格式为 scheme://host
     */
    public static String originOf(Uri url) {
        if (url == null) return null;
        String scheme = url.getScheme();
        String host = url.getHost();

        return buildOrigin(scheme, host);
    }

    @NonNull
    public static String buildOrigin(String scheme, String host) {
        // 格式化为 protocol://domain，协议与域名转为小写
        return nullToEmpty(lowerCase(scheme)) + "://" + nullToEmpty(lowerCase(host));
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String lowerCase(String s) {
        return (TextUtils.isEmpty(s)) ? s : s.toLowerCase();
    }
}
