/*
 * Decides region from the build channel, a saved preference and a debug-only override.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.ChannelUtil

object RegionUtils {

    fun isChinaRegion(): Boolean {
        // In debug builds, the devChina preference forces the result to false.
        if (AppUtils.isAppDebug() && PreferenceProvider.getPreferences("").getBoolean("devChina", false)) {
            return false
        }
        // True when the channel is not "china", or when the ip_china preference (default true) is
        // false. For example, a "china" channel with no saved preference gives false.
        return !isChinaChannel() || !PreferenceProvider.getBoolean("ip_china", true)
    }

    fun isChinaChannel(): Boolean {
        return ChannelUtil.getChannel(ApplicationWrapper.getInstance(), ChannelUtil.channel) == "china"
    }

}
