/*
 * Supplies a new FemaleWelcomePlugin on each call as the profile's female welcome plugin creator.
 */
package unnamed

import com.netease.bae.user.i.meta.FemaleWelcome
import com.netease.bae.user.i.profile.IProfileInterface
import com.netease.cloudmusic.msgbar.DecodeResult

class ProfileImpl : IProfileInterface {
    override fun newFemaleWelcomePluginCreator(): ViewFactory<DecodeResult<FemaleWelcome>> {
        return FemaleWelcomePlugin()
    }
}
