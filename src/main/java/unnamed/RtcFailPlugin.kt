/*
 * Shows a clickable image from layout_rtc_fail as a plugin created eagerly. A click restarts the
 * player held by the host fragment's PlayerViewModel.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.ClickableImageBinding
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

class RtcFailPlugin(locator: ViewHost, private val host: Fragment) : PluginBase<ClickableImageBinding, Any>(locator, host, lazy = false){

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_rtc_fail
    }

    override fun onBind(binding: ClickableImageBinding) {
        super.onBind(binding)
        binding.setClickListener(View.OnClickListener { v: View ->
            restartPlayer(this,v)
        })
    }

    private fun restartPlayer(plugin: RtcFailPlugin, v: View){
        // The clicked view is unused. The view model is looked up from the host fragment on every
        // click.
        PlayerViewModel.get(plugin.host).player.restart()
    }
}
