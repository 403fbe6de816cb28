/*
 * Shows a room loading overlay only when the room-entry result stays loading for more than 200 ms,
 * and hides it as soon as a non-loading state arrives. A short load therefore never flashes the
 * overlay.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.SimpleDraweeTitleBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

class LoadingPlugin2(fragment:Fragment, locator: ViewHost):PluginBase<SimpleDraweeTitleBinding,Any>(locator,fragment.viewLifecycleOwner,10000L) {
    private val viewModel = RoomDetailViewModel.of(fragment)

    /**
     * Runs showLoading, not a hide, when the 200 ms delay ends.
     */
    private val hideLoadingTask = Runnable {
        showLoading()
    }

    init {
        // Observing with the view lifecycle owner stops updates when the fragment's view is
        // destroyed.
        viewModel.enterResult.observe(fragment.viewLifecycleOwner){
            onLoadingStateChanged(it)
        }
    }



    private fun onLoadingStateChanged(state:Resource<*, *>){
        // Each new state first cancels any pending show. A second loading state restarts the 200
        // ms wait, and a result that arrives in time stops the show. For example, a loading state
        // at 0 ms and success at 150 ms means the overlay never appears.
        taskHandler().removeCallbacks(hideLoadingTask)
        if(state.isLoading){
            taskHandler().postDelayed(hideLoadingTask,200)
        }else{
            taskHandler().removeCallbacks(hideLoadingTask)
            showOrHide(false)
        }
    }

    override fun onVisibilityChanged(visible: Boolean, extra: Any?) {
        super.onVisibilityChanged(visible, extra)
        // The photo view follows the plugin's visibility, so it is gone whenever the overlay is
        // hidden.
        getBinding()?.photo?.visibility = if(visible) View.VISIBLE else View.GONE
    }

    private fun showLoading(){
        showOrHide(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_layout_room_loading
    }

    override fun onBindingCreated(binding: SimpleDraweeTitleBinding) {
        binding.title = "res:///${R.drawable.customloading}"
    }
}
