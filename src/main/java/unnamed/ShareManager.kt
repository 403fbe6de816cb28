package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.cloudmusic.live.overseas.platforms.BaseFacebookPlatform
import com.netease.cloudmusic.live.overseas.platforms.FacebookPlatform
import com.netease.cloudmusic.live.overseas.platforms.InstagramPlatform
import com.netease.cloudmusic.live.overseas.platforms.InstagramStoryPlatform
import com.netease.cloudmusic.live.overseas.platforms.MessengerPlatform
import com.netease.cloudmusic.live.overseas.platforms.TwitterPlatform
import com.netease.cloudmusic.live.overseas.platforms.WhatsAppPlatform

/**
 * The share platforms by key ("whatsapp", "instagram", ...), the share config (the media
 * directories and the download actions) and the platform that the running share goes to.
 */
class ShareManager private constructor() {

    private val platforms = LinkedHashMap<String, BaseShareChannel>()

    private var selected: BaseShareChannel? = null

    var config: StringConfig = StringConfig.Builder().build()
        private set

    /** Keeps the config and registers the platforms that the app shares to. */
    fun initConfig(context: Context?, config: StringConfig) {
        this.config = config
        registerPlatform("facebook", FacebookPlatform(config))
        registerPlatform("messenger", MessengerPlatform(config))
        registerPlatform("twiter", TwitterPlatform(config))
        registerPlatform("instagram", InstagramPlatform(config))
        registerPlatform("instagram_story", InstagramStoryPlatform(config))
        registerPlatform("whatsapp", WhatsAppPlatform(config))
    }

    fun registerPlatform(platform: String?, channel: BaseShareChannel?) {
        if (platform.isNullOrEmpty() || channel == null) return
        platforms[platform] = channel
    }

    /** The platform registered under the key; an unknown key is an unavailable platform titled by it. */
    fun getPlatformInfo(platform: String?): ContextFeatureProvider {
        return platforms[platform] ?: object : ContextFeatureProvider {
            override fun isAvailable(context: Context?) = false
            override fun getTitle(context: Context?) = platform ?: ""
        }
    }

    /** Makes the platform under the key the target of the next share. */
    fun select(platform: String?) {
        selected = platforms[platform]
    }

    /** Shares the content to the selected platform; false when none is selected or it can't share. */
    fun tryShare(activity: Activity?, content: ShareContent2): Boolean {
        return selected?.share(activity, content) ?: false
    }

    /** Hands an activity result on to the selected platform, for those that wait for one. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (selected as? BaseFacebookPlatform)?.onActivityResult(requestCode, resultCode, data)
    }

    /** Ends the running share: the selected platform is reset and unselected. */
    fun release() {
        selected?.reset()
        selected = null
    }

    companion object {
        @JvmStatic
        val instance: ShareManager by lazy { ShareManager() }
    }
}
