/*
 * Supplies fixed title and subtitle keys and a localized description, reading the string from the
 * application context on each call.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

class P2PMatchTip : LabeledOption {

    override fun getTitle(): String = "mask_match"

    override fun getSubtitle(): String = "match"

    override fun getDescription(): String = ApplicationWrapper.getInstance().getString(StringResourceIds4.message_cannotEnterP2PMatchInRTC)

}
