/*
 * Shows or hides the audio-recording layout whenever the activity-scoped AudioRecordViewModel's
 * distinct recording flag changes, and binds that view model to the layout once it is bound. The
 * observer in init uses the fragment's view lifecycle owner, so the binder has to be created after
 * the fragment's view exists.
 */
package unnamed

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.LayoutAudioRecordBinding
import com.netease.bae.message.impl.input.AudioRecordViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

class AudioRecordBinder(
    host: Fragment,
    locator: ViewHost
) :
    PluginBase<LayoutAudioRecordBinding, Any>(locator, host, 0, false) {

    private val viewModel by host.requireActivity().viewModels<AudioRecordViewModel>()

    init {
        viewModel.recordingDistinct.observe(host.viewLifecycleOwner) { recording ->
            showOrHide(recording)
        }
    }

    override fun onBind(binding: LayoutAudioRecordBinding) {
        binding.setViewModel(viewModel)
        // Lets LiveData expressions in the layout refresh while this lifecycle is active.
        binding.setLifecycleOwner(lifecycleOwner())
        viewModel.amplitudeDistinct.observe(lifecycleOwner()) {
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_audio_record
    }
}
