/*
 * Places two camera controllers in the main frame and the floating window during a video chat and
 * decides whether each is visible. It observes three VChatViewModel LiveData on the activity's
 * lifecycle: room state drives the primary controller's visibility, remote video readiness drives
 * the floating controller's, and showSelf swaps the two controllers between containers. Both rules
 * hide views when the chat is not video, or when state is 3 and balance is not positive.
 */
package unnamed

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.ui.floating.FloatingFrameLayout

class VChatViewSwitcher(host: FragmentActivity, binding: ActivityVchatBinding) {
    private val frameContainer = ViewGroupHolder<FrameLayout>(binding.cameraContainer)
    private val floatingContainer = ViewGroupHolder<FloatingFrameLayout>(binding.floatingLayout)
    private val viewModel = VChatViewModel

    private var showFloating = true
    /**
     * Makes the first showSelf value attach both controllers even when it equals the initial
     * showFloating of true.
     */
    private var needsRefresh = true
    private val primaryController = CameraPreviewHolder(host, frameContainer)
    private val floatingController = RemoteCameraPlugin(host, floatingContainer)

    init {
        viewModel.state.observe(host) {
            onRoomStateChanged(it)
        }

        viewModel.remoteVideoReady.observe(host) {
            onCallStateChanged(it)
        }

        viewModel.showSelf.observe(host) {
            onFloatingChanged(it)
        }
    }

    private fun onRoomStateChanged(state: Int?) {
        // For example, state 3 with balance 0 hides the preview, while state 3 with balance 5
        // shows it if the chat is video and a current request exists.
        val needShowCameraPreview =
            (viewModel.stateValue() != 3 || viewModel.getBalanceValue() > 0) && viewModel.isVideo.value == true && viewModel.currentRequest != null
        primaryController.showOrHide(needShowCameraPreview)
        updateViews()
    }

    private fun onFloatingChanged(isFloating: Boolean) {
        if (viewModel.isVideo.value == true) {
            if (showFloating != isFloating || needsRefresh) {
                showFloating = isFloating
                needsRefresh = false
                // With showFloating true, primary goes in the frame and floating in the floating
                // window; false swaps them.
                primaryController.attachHolder(if(showFloating) frameContainer else floatingContainer)
                floatingController.attachHolder(if(showFloating) floatingContainer else frameContainer)
            }
        }
    }

    private fun updateViews() {
        val isCalling = viewModel.remoteVideoReady.value ?: false
        // A null remoteVideoReady counts as not calling, so the floating view stays hidden until
        // it becomes true.
        val needHide = (viewModel.stateValue() == 3 && viewModel.getBalanceValue() <= 0) || viewModel.isVideo.value != true
        return floatingController.showOrHide(isCalling && !needHide)
    }

    private fun onCallStateChanged(it: Boolean?) {
        updateViews()
    }
}
