package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * All three arguments are non-null, and a non-null PlayerControl must be returned.
 */
interface LifecycleViewCreator {
    /**
     * 创建PlayerControl
     * @param lifecycleParent LifecycleOwner
     * @param frameLayoutHost ViewHost
     * @param videoPluginConfig VideoPluginConfig
     * @return PlayerControl
     */
    fun createView(lifecycleParent: LifecycleOwner,
                   frameLayoutHost: ViewHost,
                   videoPluginConfig: VideoPluginConfig): PlayerControl
}
