package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * Hosts the remote party's video view from VChatViewModel inside this panel's container.
 */
class RemoteCameraPlugin(
    host: FragmentActivity,
    locator: ViewHost
) : PluginBase<LayoutRemoteCameraBinding, Any>(
    locator,
    host
) {

    private val viewModel = VChatViewModel

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_remote_camera
    }

    override fun onBind(binding: LayoutRemoteCameraBinding) {
        binding.lifecycleOwner = lifecycleOwner()
        // The remote view is shared with the floating window, so it is taken out of any earlier parent each time the
        // call screen resumes (at once if it is resumed now).
        lifecycleOwner().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.remoteView()?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                binding.container.addView(it)
            }
        })
    }

    override fun onUnbind(binding: LayoutRemoteCameraBinding) {
        super.onUnbind(binding)
        viewModel.remoteView()?.let {
            if (it.parent === binding.container) binding.container.removeView(it)
        }
    }
}
