package unnamed

import androidx.lifecycle.LifecycleOwner
import com.netease.play.video.SimpleVideoPlugin

/**
 * The video view that VideoInit registers: each call builds a SimpleVideoPlugin in the given host,
 * tied to the parent's lifecycle.
 */
class LifecycleViewCreatorImpl : LifecycleViewCreator {
    override fun createView(
        lifecycleParent: LifecycleOwner,
        frameLayoutHost: ViewHost,
        videoPluginConfig: VideoPluginConfig
    ): PlayerControl = SimpleVideoPlugin(lifecycleParent, frameLayoutHost, videoPluginConfig)
}
