/*
 * Places the camera preview view held by VChatViewModel into this panel's container and keeps its
 * layering in step with the showSelf state. onBind binds the view model and the click listener,
 * moves cameraView into binding.container, and observes showSelf to switch the media-overlay
 * setting. onUnbind detaches the view again so another panel can take it. A click on the panel
 * sets showSelf to true.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.VChatPanelBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

class CameraPreviewHolder(
    host: FragmentActivity,
    locator: ViewHost
) : PluginBase<VChatPanelBinding, Any>(
    locator,
    host
) {

    private val viewModel = VChatViewModel

    private val cameraClickListener = View.OnClickListener {
        onCameraClicked()
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_self_camera
    }

    override fun onBind(binding: VChatPanelBinding) {
        binding.lifecycleOwner = lifecycleOwner()
        binding.setViewModel(viewModel)
        binding.setClickListener(cameraClickListener)

        // A view can have only one parent, so it is removed from its current one before addView.
        // Alpha is reset to 1 so it shows fully opaque here.
        viewModel.cameraView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.alpha = 1f
            binding.container.addView(it)
        }

        viewModel.showSelf.observe(lifecycleOwner()) {
            updateCameraOverlay(it)
        }
    }

    override fun onUnbind(binding: VChatPanelBinding) {
        super.onUnbind(binding)
        viewModel.cameraView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    private fun updateCameraOverlay(living: Boolean) {
        // showSelf true turns media-overlay ordering off and false turns it on; this is
        // SurfaceView z-ordering against other surfaces in the window.
        viewModel.cameraView?.setZOrderMediaOverlay(!living)
    }

    private fun onCameraClicked() {
        viewModel.setShowSelf(true)
    }
}
