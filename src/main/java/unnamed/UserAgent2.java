package unnamed;

import android.os.Build;

/**
 * <p> SDK 的 userAgent 字符串.
 */
public abstract class UserAgent2
{
    /**
     * Built once when the class loads, as SCSDK/(manufacturer;model;Android;API level). For
     * example, API level 30 ends the string with ";Android;30)".
     */
    public static final String USER_AGENT =
        String.format("SCSDK/(%s;%s;Android;%s)", Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT);
}
