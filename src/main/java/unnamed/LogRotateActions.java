/*
 * Defines intent action strings for rotating four kinds of log file. Each is built once, when the
 * interface is initialized, by prefixing the app's package name to a fixed suffix.
 */
package unnamed;

import com.netease.cloudmusic.utils.AppUtils;

public interface LogRotateActions {
    /**
     * The package-name prefix keeps these action strings distinct for each application that uses
     * them.
     */
    public static final String ROTATE_LOGFILE_ACTION = AppUtils.getPackageName() + ".action.ROTATE_LOGFILE";
    public static final String ROTATE_MONITOR_LOGFILE_ACTION = AppUtils.getPackageName() + ".action.ROTATE_MONITOR_LOGFILE";
    public static final String ROTATE_MAM_LOGFILE_ACTION = AppUtils.getPackageName() + ".action.ROTATE_MAM_LOGFILE";
    public static final String ROTATE_REALTIME_LOGFILE_ACTION = AppUtils.getPackageName() + ".action.ROTATE_REALTIME_LOGFILE";
}
