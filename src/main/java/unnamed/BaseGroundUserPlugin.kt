/*
 * Base plugin for a user seat: each bind stores the new seat state, gets a fresh view state from
 * createUiMeta, fills in its count and text, then hands it to bindUiMeta.
 */
package unnamed

import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.netease.cloudmusic.live.ground.app.role.IUser
import com.netease.cloudmusic.structure.plugin.PluginBase

abstract class BaseGroundUserPlugin<B : ViewDataBinding, U : IUser, M : ObservableViewState2>(
    private var user: UserSeatState<U>,
    private val itemClickListener: ItemClickListener<UserSeatState<U>>,
    locator: ViewHost,
    lifecycleOwner: LifecycleOwner,
    lifecycleUnmatchedDelay: Long = 0L
) : PluginBase<B, UserSeatState<U>>(locator, lifecycleOwner, lifecycleUnmatchedDelay) {

    val user2 get() = user

    /**
     * Overrides must call super, or user2 keeps the old seat state and bindUiMeta is skipped.
     */
    @CallSuper
    override fun bindMeta(meta: UserSeatState<U>, immediately: Boolean) {
        user = meta
        val uiMeta = createUiMeta(meta)
        uiMeta.count.set(meta.count)
        uiMeta.text = meta.userId
        // The immediately flag is passed on as bindUiMeta's plugin parameter.
        bindUiMeta(uiMeta, meta, immediately)
    }

    abstract fun bindUiMeta(uiMeta: M, meta: UserSeatState<U>, plugin: Boolean)

    abstract fun onOffsetChanged(offset: Float)

    abstract fun createUiMeta(groundUser: UserSeatState<U>): M

}
