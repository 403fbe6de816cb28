/*
 * Answers each decoded welcome message with a new NewFemaleWelcomePlugin tied to the given
 * lifecycle owner and container locator.
 */
package unnamed

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.profile.newfemale.NewFemaleWelcomePlugin
import com.netease.bae.user.i.meta.FemaleWelcome
import com.netease.cloudmusic.msgbar.DecodeResult

/**
 * Builds the welcome card for a new female user's top bar message.
 */
class FemaleWelcomePlugin : ViewFactory<DecodeResult<FemaleWelcome>> {
    /**
     * touchCallback and decodeResult are not passed to the plugin. It receives only owner and
     * locator.
     */
    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<FemaleWelcome>
    ): InfoBinder<DecodeResult<FemaleWelcome>> = NewFemaleWelcomePlugin(owner, locator)
}
