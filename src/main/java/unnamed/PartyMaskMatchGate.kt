package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * Mask matching ("mask_match") asked for while a party room ("party") is active.
 */
class PartyMaskMatchGate : LabeledOption {
    override fun getTitle(): String = "mask_match"

    override fun getSubtitle(): String = "party"

    override fun getDescription(): String = ApplicationWrapper.getInstance().getString(StringResourceIds4.message_cannotEnterP2PMatchInParty)
}
