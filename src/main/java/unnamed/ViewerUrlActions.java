/*
 * Defines one action string, built at class load by prefixing the app's package name.
 */
package unnamed;

import com.netease.cloudmusic.utils.AppUtils;

public class ViewerUrlActions {

    public static final String SET_VIEWER_URL_ACTION = AppUtils.getPackageName() + ".action.SET_VIEWER_URL";
}
