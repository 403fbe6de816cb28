/*
 * Picks which floating-window view to show during a call from the shared VChatViewModel state.
 * Observers on callStatus, floatWindow and isVideo all lead to updateState, which maps the current
 * values to one of three type numbers and passes it to render. createPlugin then builds the holder
 * for that number. The observers are registered with observeForever in init, so release must be
 * called to detach them.
 */
package com.netease.bae.message.impl.vchat.floating

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import unnamed.EmptyViewHolder
import unnamed.FloatingVideoHolder
import unnamed.InfoBinder
import unnamed.ViewGroupHolder

class FloatingAdapter(
        private val lifecycleOwner: LifecycleOwner,
        private val rootView: FrameLayout,
) : PluginDispatcher<Any, InfoBinder<Any>>() {

    companion object {

        private const val FEED_TYPE_EMPTY = 0

        private const val FEED_TYPE_TIP = 1

        private const val FEED_TYPE_CONTENT = 2
    }

    /**
     * VChatViewModel is referenced as a shared object, so these observers stay attached unless
     * release removes them.
     */
    private val viewModel = VChatViewModel
    private val adapter by lazy {
        ViewGroupHolder(rootView)
    }
    private val statusObserver = Observer<Int> {
        updateState()
    }
    /**
     * One observer instance serves both Boolean sources, so release removes it once from each
     * source.
     */
    private val flagObserver = Observer<Boolean> {
        updateState()
    }

    init {
        viewModel.callStatus.observeForever(statusObserver)
        viewModel.floatWindow.observeForever(flagObserver)
        viewModel.isVideo.observeForever(flagObserver)
    }

    private fun updateState() {
        render(
                when {
                    // A null floatWindow counts as false and gives FEED_TYPE_EMPTY. For example,
                    // floatWindow true, isVideo true and state 1 give FEED_TYPE_CONTENT.
                    viewModel.floatWindow.value ?: false -> {
                        // Video must be exactly true and the call state must be 2 (connected).
                        // A null video state falls through to FEED_TYPE_CONTENT.
                        if (viewModel.isVideo.value == true && viewModel.stateValue() == 2) {
                            FEED_TYPE_TIP
                        } else {
                            FEED_TYPE_CONTENT
                        }
                    }
                    else -> {
                        FEED_TYPE_EMPTY
                    }
                }
        )
    }

    override fun release() {
        super.release()
        viewModel.callStatus.removeObserver(statusObserver)
        viewModel.floatWindow.removeObserver(flagObserver)
        viewModel.isVideo.removeObserver(flagObserver)
    }

    override fun createPlugin(holderType: Int): InfoBinder<Any> = when (holderType) {
        FEED_TYPE_TIP -> FloatingVideoHolder(lifecycleOwner, adapter)
        FEED_TYPE_CONTENT -> FloatingTipHolder(lifecycleOwner, adapter)
        else -> EmptyViewHolder()
    }

    override fun createMeta(status: Int): Any? {
        return null
    }
}
