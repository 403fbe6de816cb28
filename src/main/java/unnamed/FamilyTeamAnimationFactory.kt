/*
 * Builds the family team animation plugin over the binding's frame container and canvas, with
 * converters registered for gift and big rocket messages.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.dynamic.FamilyTeamAnimPlugin
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage

/**
 * 动效
 */
class FamilyTeamAnimationFactory {

    fun create(fragment: Fragment, binding: FamilyTeamFragmentBinding): FamilyTeamAnimPlugin {
        val animPlugin = FamilyTeamAnimPlugin(fragment, binding.frameContainer, binding.animCanvas)
        // Pairs each message class with the factory the plugin will use for it, and each plugin
        // gets new factory instances.
        animPlugin.registerConverter(ChatGiftMessage::class.java, GiftDynamicFactory())
        animPlugin.registerConverter(ChatBigRocketMessage::class.java, BigRocketAnimFactory())
        return animPlugin
    }
}
