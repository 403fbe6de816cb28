package unnamed

import com.netease.cloudmusic.live.ground.app.apply.source.ApplyUserPager
import com.netease.cloudmusic.live.ground.app.role.IUser

/**
 * Collects the slot policy, the list source and the auto-load switch of an ApplyUserPager. An
 * adapter and a source must be set before build.
 */
class PagerBuilder<U : IUser> {
    private var adapter: SlotPolicy<U>? = null
    private var source: UserListSource<U>? = null
    private val config = RetryConfig()

    fun setAdapter(adapter: SlotPolicy<U>) {
        this.adapter = adapter
    }

    fun setSource(source: UserListSource<U>) {
        this.source = source
    }

    /**
     * With auto-load on (the default) the pager loads as soon as it is built.
     */
    fun setAutoLoad(autoLoad: Boolean) {
        config.enabled = autoLoad
    }

    fun build(): ApplyUserPager<U> {
        return ApplyUserPager(checkNotNull(adapter) { "no adapter" }, checkNotNull(source) { "no source" }, config)
    }
}
