package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

public class RouteFromHelper {
    /**
     * 页面来源
     */
    public static final String KEY_COM_SANKUAI_WAIMAI_ROUTER_FROM = "com.sankuai.waimai.router.from";

    /**
     * 值为 3, 默认来源
     */
    public static final int FROM_APP = 3;

    /**
     * 为 true 时 {@link #isFromAtLeast(UriRequest, int)} 总是返回 true
     */
    public static boolean forceFromCheck = false;

    /**
     * 获取路由请求来源
     *
     * @param request UriRequest实例
     * @return 请求来源，默认为 {@link #FROM_APP}
     */
    public static int getFrom(@NonNull final UriRequest request) {
        // Uses FROM_APP (3) as the default.
        return getFromOrDefault(request, FROM_APP);
    }

    /**
     * 获取路由请求来源
     *
     * @param request UriRequest实例
     * @param defaultFrom 默认值
     * @return 键为{@link #KEY_COM_SANKUAI_WAIMAI_ROUTER_FROM KEY_COM_SANKUAI_WAIMAI_ROUTER_FROM}的参数，默认为defaultFrom
     */
    public static int getFromOrDefault(@NonNull final UriRequest request, int defaultFrom) {
        return request.getIntField(KEY_COM_SANKUAI_WAIMAI_ROUTER_FROM, defaultFrom);
    }

    /**
     * 复制FROM
     */
    public static void copyFrom(Intent intent, UriRequest request) {
        // A null intent or request returns silently and writes nothing.
        if (intent == null || request == null) {
            return;
        }
        putFrom(intent, getFrom(request));
    }

    public static void putFrom(Intent intent, int from) {
        if (intent == null) {
            return;
        }
        // Stored as an int extra under the same key that getFromOrDefault reads with.
        intent.putExtra(KEY_COM_SANKUAI_WAIMAI_ROUTER_FROM, from);
    }

    /**
     * 判断from是否至少从fromType这个来源来
     *
     * @param request   UriRequest
     * @param fromType from类型
     * @return 若满足from以上条件，返回true
     */
    public static boolean isFromAtLeast(UriRequest request, int fromType) {
        // While this public static is true, every check passes without touching the request, so
        // even a null request is accepted.
        if (RouteFromHelper.forceFromCheck) {
            //忽略from的具体值
            return true;
        }

        // The comparison is inclusive: a source of 3 passes for fromType 3 and fails for 4. A null
        // request throws NullPointerException here.
        return getFrom(request) >= fromType;
    }
}
