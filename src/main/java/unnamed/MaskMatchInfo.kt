/*
 * Option entry with fixed title and subtitle keys and a localized description taken from the
 * application's string resources. Enablement is left to the interface default.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

class MaskMatchInfo : LabeledOption {
    override fun getTitle(): String {
        return "vchat"
    }

    override fun getSubtitle(): String {
        return "mask_match"
    }

    override fun getDescription(): String {
        return ApplicationWrapper.getInstance().getString(MessageStringIds.message_cannotAcceptInP2PMatch)
    }

    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }
}
