/*
 * Wires a chat activity to its view model. It finishes the activity on a close event, shows a
 * balance dialog, swaps the avatar background as the call state changes, and shows the porn tip
 * dialog. All observers are registered in the constructor, so the activity and binding must
 * already exist when this is created. Close and balance events go through observeWithNoStick. Call
 * state and tip info use plain LiveData observe.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.message.p2p.BalanceTipInfo
import com.netease.bae.message.impl.vchat.meta.PornInfo
import com.netease.bae.message.impl.vchat.porn.PornTipDialogFragment
import com.netease.bae.message.impl.vchat.ui.VChatComponent
import com.netease.bae.message.impl.vchat.ui.VChatUiComponent
import com.netease.bae.message.impl.vchat.ui.balance.BalanceTipDialog
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.getAlwaysLifecycle

class VChatBackgroundController(activity: FragmentActivity, binding: ActivityVchatBinding) {

    /**
     * The view model is referenced as a single shared object, not a per-activity instance, so its
     * values persist across controllers.
     */
    private val viewModel = VChatViewModel
    private val component = VChatUiComponent.builder().setModule(ActivityBinding(activity, binding)).build()
    /**
     * The presenter's component is built from the UI component above, so that one has to be built
     * first.
     */
    private val presenter = VChatComponent.builder().setActivityBinding(component).build().get()

    init {
        viewModel.closeEvent.observeWithNoStick(activity) {
            // Any close event finishes the activity; its value is not checked.
            activity.finish()
        }

        // 处理余额不足的逻辑
        viewModel.balance.observeWithNoStick(activity) {
            // Each balance event opens the dialog with the info it carries.
            showBalanceTip(activity, it)
        }

        // 处理背景
        viewModel.callState.observe(activity) {
            // Every call-state change re-runs the toast check and the background choice.
            updateBackground(binding, it)
        }

        // Observed under the lifecycle from getAlwaysLifecycle, not the activity itself.
        viewModel.pornInfo.observe(activity.getAlwaysLifecycle()) {
            showPornTip(activity, it)
        }
    }

    private fun updateBackground(
        binding: ActivityVchatBinding,
        it: Int?
    ) {
        // In state 1, a female profile on a free, non-video call gets the free-call toast. This
        // happens before the background is chosen.
        if (it != null && it == 1) {
            val profile = Session.instance.profile
            if (profile != null && profile.isFemale && viewModel.freeCall.value == true && !viewModel.isVideoCall()) {
                ToastHelper.showToast(StringResources3.vchat_vchatFreeNotice)
            }
        }
        // For video calls, states 0 and 1 show a local match background. Any other state,
        // including null, shows the blurred target avatar. Non-video calls always get the blurred
        // avatar.
        if (viewModel.isVideoCall()) {
            if (it == 0 || it == 1) {
                val bgRes =
                    if (viewModel.isVideo.value == true) DrawableIds2.bg_video_match else DrawableIds2.bg_voice_match
                val uri = Uri.parse("res:///$bgRes").toString()
                // This clears the dark overlay that the avatar branch sets, so it does not darken
                // the match background.
                binding.avatarImage.hierarchy.setOverlayImage(null)
                ServiceLocator.instance
                    .getService(IImage::class.java)
                    .loadImage(binding.avatarImage, uri)
            } else {
                // The avatar is requested at 720 by 720, blurred with a value of 10, and then
                // covered with a translucent colour overlay.
                val url = ImageUrlUtils.getSpecifiedSizeUrl(
                    viewModel.targetAvatar.value,
                    720,
                    720
                )
                ServiceLocator.instance.getService(IImage::class.java).loadBlurImage(
                    binding.avatarImage,
                    url,
                    10
                )
                binding.avatarImage.hierarchy.setOverlayImage(
                    ColorDrawable(
                        getAppColor(ColorRes2.b_75)
                    )
                )
            }

        } else {
            // This uses the same blurred avatar and overlay as the non-match states above.
            val url = ImageUrlUtils.getSpecifiedSizeUrl(
                viewModel.targetAvatar.value,
                720,
                720
            )
            ServiceLocator.instance.getService(IImage::class.java).loadBlurImage(
                binding.avatarImage,
                url,
                10
            )
            binding.avatarImage.hierarchy.setOverlayImage(
                ColorDrawable(
                    getAppColor(ColorRes2.b_75)
                )
            )
        }
    }

    private fun showPornTip(activity: FragmentActivity, it: PornInfo?) {
        // Null info, which the dismiss listener below sets, does nothing.
        if (it == null) {
            return
        }
        // Null flags fail these comparisons, so the dialog opens only when needShow is exactly
        // true and showing is exactly false.
        if (it.needShow == true && it.showing == false) {
            val dialog = RouterHelper.showDialog(
                activity,
                PornTipDialogFragment::class.java,
                null,
                false,
                null
            ) as PornTipDialogFragment?
            dialog?.setDismissListener {
                // Clearing the info after dismissal lets a later value open the dialog again. If
                // the cast result is null, no listener is attached.
                viewModel.pornInfo.setValueOrPost(null)
            }
        }
    }

    private fun showBalanceTip(activity: FragmentActivity, it: BalanceTipInfo) {
        BalanceTipDialog
            .show(activity, it)
    }
}
