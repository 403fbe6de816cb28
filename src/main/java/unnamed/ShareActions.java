/*
 * Action strings for share results, share relay results and platform login results. Each is built
 * by prefixing the running app's package name, so ApplicationWrapper must be ready when the
 * interface is first used.
 */
package unnamed;

import com.netease.cloudmusic.common.ApplicationWrapper;

public interface ShareActions {
    /**
     * 分享结果
     */
    String ACTION_SHARE_RESULT = ApplicationWrapper.getInstance().getPackageName() + "ACTION_SHARE_RESULT";

    /**
     * 分享中转结果
     */
    String ACTION_SHARE_RESULT_TRANSFER = ApplicationWrapper.getInstance().getPackageName() + "ACTION_SHARE_RESULT_SHARE_TRANSFER";

    /**
     * 平台登录结果
     */
    String ACTION_PLATFORM_LOGIN_RESULT = ApplicationWrapper.getInstance().getPackageName() + "ACTION_PLATFORM_LOGIN_RESULT";
}
