/*
 * Shows or hides a cover layout as MicViewModel.tipVisible changes, and moves its coverImage to
 * each floatPosition point. Every lookup takes the MicViewModel from ViewModelStoreHolder(0), so
 * all of them get the same instance. The visibility observer is registered at construction against
 * the fragment's view lifecycle and removed in onUnbind. The position observer is added on each
 * onBind against lifecycleOwner().
 */
package unnamed

import android.graphics.Point
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.live.demo.databinding.LiveCoverLayoutBinding
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.structure.plugin.PluginBase

class LiveMicPositionPlugin(private val fragment: Fragment, locator: ViewHost) :
    PluginBase<LiveCoverLayoutBinding, Any?>(locator, fragment) {
    /**
     * The !! throws if tipVisible ever emits null.
     */
    private val visibleObserver = Observer<Boolean> { isVisible: Boolean? ->
        onVisibleChanged(
            this@LiveMicPositionPlugin,
            isVisible!!
        )
    }

    /**
     * Reads fragment.viewLifecycleOwner, so the plugin must be built while the fragment has a
     * view; otherwise that getter throws.
     */
    init {
        val viewModel = ViewModelProvider(ViewModelStoreHolder(0)).get(MicViewModel::class.java)
        viewModel.tipVisible.observe(fragment.viewLifecycleOwner, visibleObserver)
    }

    override fun getLayoutId(): Int {
        return LayoutIds5.layout_hatking_dynamic
    }

    override fun onBind(binding: LiveCoverLayoutBinding) {
        super.onBind(binding)
        val viewModel = ViewModelProvider(ViewModelStoreHolder(0)).get(MicViewModel::class.java)
        viewModel.floatPosition.observe(lifecycleOwner()) { point: Point ->
            applyPosition(
                binding,
                point
            )
        }
    }

    override fun onUnbind(binding: LiveCoverLayoutBinding) {
        val viewModel = ViewModelProvider(ViewModelStoreHolder(0)).get(MicViewModel::class.java)
        viewModel.tipVisible.removeObserver(visibleObserver)
        super.onUnbind(binding)
    }

    companion object {
        private fun onVisibleChanged(plugin: LiveMicPositionPlugin, isVisible: Boolean) {
            if (isVisible) {
                // Shows only when not already showing, but hides on every false.
                if (!plugin.isShowing()) plugin.show("")
            } else {
                plugin.hide("")
            }
        }

        private fun applyPosition(binding: LiveCoverLayoutBinding, point: Point) {
            Logger3.debug("jsmith", "x:" + point.x + ", y:" + point.y)
            // The cast requires coverImage's parent to give margin layout params. The point's x
            // and y become the left and top margins, and reassigning layoutParams requests a new
            // layout.
            val lp = binding.coverImage.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = point.x
            lp.topMargin = point.y
            binding.coverImage.layoutParams = lp
        }
    }
}
