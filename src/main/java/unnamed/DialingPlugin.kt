/*
 * Plugin for the dialing screen that binds the hang-up layout to the shared VChatViewModel and
 * handles its clicks. onBind ties the binding to the plugin's lifecycle owner, the view model and
 * the click listener. A tap on the hangUp view shows a call-cancel toast, then asks the view model
 * to hang up.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.HangupBaseBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper

class DialingPlugin(host: FragmentActivity, locator: ViewHost) :
  PluginBase<HangupBaseBinding, Any>(locator, host) {

  private val viewModel = VChatViewModel

  override fun onBind(binding: HangupBaseBinding) {
    binding.setLifecycleOwner(lifecycleOwner())
    binding.setViewModel(viewModel)
    binding.setClickListener(clickListener)
  }

  /**
   * Clicks from any view other than hangUp fall through the when and do nothing.
   */
  private val clickListener = View.OnClickListener { view ->

    when(view.id){
      ViewIds3.hangUp -> {
        ToastHelper.showToast(MessageStrings.vchat_callCancel)
        viewModel.hangUpDefault()
      }
    }

  }

  override fun getLayoutId() = Layouts.layout_dialing
}
