/*
 * Describes a labeled option whose title and subtitle are constant texts.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

class MatchMaskChannel : LabeledOption {
    private val key = "mask_match"
    private val name = "match"

    override fun getDescription(): String {
        // The description is read from a string resource through the application instance.
        return ApplicationWrapper.getInstance().getString(StringResourceIds4.message_cannotRTCInP2PMatch)
    }

    override fun getTitle(): String {
        // The title returns "match", and the subtitle below returns "mask_match".
        return name
    }

    override fun getSubtitle(): String {
        return key
    }
}
