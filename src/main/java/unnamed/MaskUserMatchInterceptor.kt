/*
 * Chain filter that stops mask-user match messages from passing while they would clash with the
 * current screen. It returns false during a voice/video match, during full-screen party, or after
 * the detail help was clicked. Otherwise it returns the result of the rest of the chain.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.impl.isPartyFullScreen
import com.netease.bae.message.impl.isVoiceVideoMatch
import com.netease.bae.message.impl.mask.MaskUserMatchMessage
import com.netease.cloudmusic.eventcenter.IEventCenter

class MaskUserMatchInterceptor : ChainFilter<MaskUserMatchMessage>() {

    override fun intercept(chain: Stage2<MaskUserMatchMessage, Boolean>): Boolean? {
        // A missing value from the event centre counts as not clicked.
        val isFromDetailHelpClicked: Boolean = ServiceLocator.instance.getService(IEventCenter::class.java)
                .of(ObserverHub::class.java)
                .detailHelpClicked()
                .getValue()
                ?: false
        val activity: FragmentActivity? = ServiceLocator.instance
                .getService(ActivityProvider::class.java)
                .nowActiveActivity
        // Any one of the three conditions is enough to return false without consulting the chain.
        if (activity.isVoiceVideoMatch() || activity.isPartyFullScreen() || isFromDetailHelpClicked) {
            return false
        }
        // Defers to the downstream result, which may itself be null.
        return chain.output
    }
}
