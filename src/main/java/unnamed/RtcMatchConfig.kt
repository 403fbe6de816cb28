/*
 * LabeledOption with the fixed title mask_match and subtitle vchat. Its description is a string
 * looked up from application resources on each call.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

class RtcMatchConfig : LabeledOption {
    override fun getTitle(): String = scene
    override fun getSubtitle(): String = business
    override fun getDescription(): String {
        return ApplicationWrapper.getInstance().getString(StringResourceIds4.message_cannotEnterP2PMatchInRTC)
    }

    private val business = "vchat"
    private val scene = "mask_match"
}
