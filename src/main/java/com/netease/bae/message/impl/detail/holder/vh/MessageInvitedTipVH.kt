/*
 * Shows a fixed fist icon for a finger-guess invite message and binds a click that sends a new
 * invite to the chat partner. The partner's id comes from the profile held in
 * MessageDetailViewModel2. The request goes through MaskMatchViewModel2, and its result is watched
 * as LiveData tied to the hosting activity.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.ItemSimpleDraweeBinding
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2
import com.netease.bae.message.impl.message.FingerGuessInviteMessage
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ItemClickListener
import unnamed.ServiceLocator

/**
 * 发送邀请
 */
class MessageInvitedTipVH(val binding: ItemSimpleDraweeBinding) : MsgDetailBaseHolder<FingerGuessInviteMessage>(binding)  {

    private val iconFistUrl = "https://p5.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/20339534796/9f36/8638/c9de/3bc89a9c0ba97220eb0971ec4e428def.png"

    /**
     * Both view models come from the hosting activity's store, so the profile read here and the
     * invite request are shared with the rest of the screen. The casts fail unless the context is
     * a FragmentActivity.
     */
    private val maskVm:MaskMatchViewModel2 = ViewModelProvider(binding.root.context as FragmentActivity).get(MaskMatchViewModel2::class.java)
    private val msgVm:MessageDetailViewModel2 = ViewModelProvider(binding.root.context as FragmentActivity).get(MessageDetailViewModel2::class.java)

    override fun render(
        item: FingerGuessInviteMessage,
        position: Int,
        listener: ItemClickListener<FingerGuessInviteMessage>?,
    ) {
        super.render(item, position, listener)
        // Without an attachment, the icon and click handler are never set, so the item keeps
        // whatever the base render produced.
        item.attachment ?: return

        ServiceLocator.instance.getService(IImage::class.java).loadImage(binding.draweeImage,iconFistUrl)

        // The click does nothing unless the loaded profile and its userId are present. Each click
        // observes a new request result until it succeeds or fails. Success only logs, and an
        // error shows the returned message as a toast.
        binding.clickListener = View.OnClickListener {

            msgVm.profileData.value?.let { profile ->
                profile.userId?.let { uerId ->
                    val resData = maskVm.requestFingerGuessInvite(uerId.toLong())
                    resData.observe(binding.root.context as FragmentActivity, Observer { it ->
                        if (it.isSuccess) {
                            // Once the result settles, every observer of this LiveData is removed,
                            // so later emissions cannot log or toast again. Intermediate states
                            // that are neither success nor error leave the observer in place.
                            resData.removeObservers(binding.root.context as FragmentActivity)
                            Log.d("fingerGuess", "messageGuessInvite: success")
                        }else if(it.isError){
                            resData.removeObservers(binding.root.context as FragmentActivity)
                            ToastHelper.showToast(it.msg)
                            Log.d("fingerGuess", "messageGuessInvite: fail")
                        }
                    })
                }
            }

        }

    }

}
