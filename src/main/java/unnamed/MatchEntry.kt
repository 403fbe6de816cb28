/*
 * Supplies fixed labels for a match option, with a localized description loaded from the app's
 * string resources.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

class MatchEntry : LabeledOption {

    private val type: String = "mask_match"

    private val scene: String = "party"

    /**
     * The title returns scene and the subtitle returns type.
     */
    override fun getTitle(): String {
        return scene
    }

    override fun getSubtitle(): String {
        return type
    }

    override fun getDescription(): String {
        return ApplicationWrapper.getInstance().getString(StringResourceIds4.message_cannotEnterChatroomInP2PMatch)
    }
}
