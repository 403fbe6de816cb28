package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper

class MatchEntry : LabeledOption {

    private val type: String = "mask_match"

    private val scene: String = "party"

    /**
     * The title is the scene value and the subtitle is the type value.
     */
    override val title: String
        get() {
            return scene
        }

    override val subtitle: String
        get() {
            return type
        }

    override val description: String
        get() {
            // Read from the application's resources on every access.
            return ApplicationWrapper.getInstance().getString(StringResourceIds4.message_cannotEnterChatroomInP2PMatch)
        }
}
