/*
 * Plugin that inflates the privacy-room pendant layout into the container given by the controller
 * and fills a dual-avatar binding. onBind sets the first image to a fixed remote picture and
 * starts a bounce animation. bindMeta sets the second image to the target user's avatar. It also
 * wires a click that opens the user profile and reports a click event, and it reports an
 * impression each time it is called.
 */
package com.netease.bae.message.impl.detail.privacyroom

import android.animation.ObjectAnimator
import android.util.TypedValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.bae.home.PrivacyRoomRelationMeta
import com.netease.bae.message.databinding.ItemDualAvatarBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.setPaddingTop
import kotlinx.coroutines.launch
import unnamed.ActionEvent
import unnamed.LayoutIds2
import unnamed.ViewHost
import unnamed.XhwEntryPoint

class PrivacyRoomPendantPlugin(val fragment: MessageDetailFragment, locator: ViewHost) :
    PluginBase<ItemDualAvatarBinding, PrivacyRoomRelationMeta>(locator, fragment, timeout = 0L) {

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_privacy_room_pendant
    }

    private val viewModel: MessageDetailViewModel2? by lazy {
        fragment.activity?.let {
            ViewModelProvider(it)[MessageDetailViewModel2::class.java]
        }
    }

    override fun onBind(t: ItemDualAvatarBinding) {
        super.onBind(t)
        // The negative top padding pulls the image upward. At density 3.0, -5dp becomes -15 + 0.5
        // = -14.5, and toInt truncates toward zero, giving -14 px.
        t.coverImage.setPaddingTop((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -5F, appDisplayMetrics) + 0.5F).toInt())
        t.setFirstName("https://p1.baecdn.com/s3-apsoutheast1-online-gmoyisimg/obj/w5zDlMKVw6TCmj3DjcOh/6860687137/3c3a/2023116105323/c4c9b4bd4f2030036bd3d6f5e34f31d5.png")
        // Running inside lifecycleScope means the start is dropped if the owner is destroyed
        // before the coroutine runs.
        lifecycleOwner().lifecycleScope.launch {
            // 挂件上下弹跳动画
            val objectAnimator = ObjectAnimator.ofFloat(t.root, "translationY", 0f, -0.8f, -1.1f, -2.3f, -2.8f, -5f, -7.5f, -9.5f, -10f, -8.5f, -7f, -4.5f, -2.5f, -4f, -3.5f, -0.7f, -0.5f, 0f, 0f, 0f, 0f, 0f)?.apply {
                duration = 800
                repeatCount = 6
            }
            objectAnimator?.start()
        }
    }

    override fun bindMeta(meta: PrivacyRoomRelationMeta, init: Boolean) {
        super.bindMeta(meta, init)
        // binding is null until the plugin has bound, and in that case neither the avatar nor the
        // click listener is set.
        binding?.setSecondName(meta.targetUserAvatar)
        binding?.setClickListener {
            (it.context as? FragmentActivity)?.let { activity ->
                viewModel?.openUserProfile(activity, XhwEntryPoint.Chat_Pendent)
            }
            ActionEvent.click().report {
                setMspm("26.P17.S000.M000.K740.24085")
                appendBIResource(id = meta.liveRoomNo, type = "liveroomno")
                // accId falls back to an empty string while profile data is not yet loaded.
                appendBIResource(id = viewModel?.profileData?.value?.accId ?: "", type = "accid")
            }
        }
        // The impression is reported again on every bindMeta call, including repeated binds.
        ActionEvent.impress().report {
            setMspm("26.P17.S000.M000.K740.24111")
            appendBIResource(id = meta.liveRoomNo, type = "liveroomno")
            appendBIResource(id = viewModel?.profileData?.value?.accId ?: "", type = "accid")
        }
    }
}
