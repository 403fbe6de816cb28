/*
 * Shows the CP gift toast effect for queued animations. Each tryShow hides the previous toast and
 * asks the factory map to turn the anim into a CpGiftToast. For a DynamicCpGift, it then loads the
 * lottie url, the sender's nickname and the first target's avatar into that toast, passing the
 * completion callback on. enqueue renders later anims into the current toast, so it does nothing
 * until a toast exists. createAnimView supplies an AltToastAnimFactory built on the host fragment
 * and container.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.dynamic

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicCpGift
import com.netease.cloudmusic.live.demo.gift.dynamic.factory.AltToastAnimFactory
import com.netease.cloudmusic.live.demo.gift.dynamic.toast.CpGiftToast
import com.netease.play.gift.queue.dynamic.DynamicAnim
import unnamed.AnimTransformer
import unnamed.DisplaySize
import unnamed.DynamicAnimController
import unnamed.DynamicAnimFactoryMap

/**
 * 增加队列下CP播特效显示
 */
class CpGiftPlugin : DynamicAnimController {
    private var toastPlugin: CpGiftToast? = null

    override fun tryShow(
        meta: DynamicAnim<out AbsMessage>,
        factory: DynamicAnimFactoryMap,
        kk: DisplaySize?,
        dd: ((DynamicAnim<out AbsMessage>) -> Unit)?
    ): Boolean {
        // The old toast is asked to hide before the field is overwritten, because no reference to
        // it is kept after that.
        toastPlugin?.hide(null)
        // The safe cast leaves the field null when the factory produces anything other than a
        // CpGiftToast, and then both the load step and enqueue do nothing.
        toastPlugin = factory.transform(meta) as? CpGiftToast
        if (meta is DynamicCpGift) {
            toastPlugin?.run {
                val url = meta.lottieUrl
                val nick = meta.user.getNickName()
                // A message with no targets gets an empty avatar url instead of null.
                val avatarImg = meta.msg.targets?.firstOrNull()?.avatarImgUrl ?: ""
                // dd reaches the caller only through loadResources's callback. It is never called
                // when meta is not a DynamicCpGift or no toast was created.
                loadResources(url, nick, avatarImg) {
                    dd?.invoke(meta)
                }
            }
        }
        // The result is true in every case, even when no toast was made or meta is another anim
        // type.
        return true
    }

    override fun enqueue(anim: DynamicAnim<out AbsMessage>?) {
        // An anim that is not a DynamicCpGift is rendered as null.
        toastPlugin?.render(anim as? DynamicCpGift)
    }

    override fun createAnimView(host: Fragment, container: FrameLayout): AnimTransformer {
        return AltToastAnimFactory(host, container)
    }
}
