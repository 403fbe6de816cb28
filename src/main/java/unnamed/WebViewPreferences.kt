/*
 * Reads and writes one Boolean flag, whether the system lacks a WebView, in a named preference
 * file through CommonPreferenceUtils. Both methods use the same file name and key, so a stored
 * value is what the next read sees.
 */
package unnamed

import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.cloudmusic.utils.sp.put

class WebViewPreferences {
    companion object {
        /**
         * @return 返回系统是否缺少webview
         */
        fun isMissingWebView(): Boolean {
            // Returns false when the flag was never stored.
            return CommonPreferenceUtils.getPreference("com.netease.cloudmusic.webview.preferences", false)
                .getBoolean("KEY_MISSING_WEBVIEW", false)
        }

        /**
         * 存储标记： [isMissingWebView]
         * @param isMissingMark 确认是否缺少了webview
         */
        fun setIsMissingWebView(isMissingMark: Boolean) {
            // The file name and key here must match the literals in isMissingWebView, otherwise
            // reads will not see the stored flag.
            CommonPreferenceUtils.getPreference("com.netease.cloudmusic.webview.preferences", false).put("KEY_MISSING_WEBVIEW", isMissingMark).apply()
        }
    }
}
