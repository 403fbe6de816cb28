/*
 * Turns a gift-send result into UI feedback. Code 200 reports the sent gift through onGiftSent.
 * For any other code, subclasses can veto handling with shouldHandleError. An unknown gift or a
 * missing code shows a generic or server message. Otherwise known codes map to fixed toasts.
 */
package unnamed

import android.text.TextUtils

import com.netease.cloudmusic.utils.ToastHelper
import com.netease.play.gift.IGiftService
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.send.GiftResult

open class GiftSendResultHandler : ResultObserver2<GiftComboState, GiftResult>() {

    override fun onSuccess(el: Resource<GiftComboState, GiftResult>?) {
        // The payload code wins, then the resource code, then 0. For example, data null with
        // resource code 554 gives 554.
        val code = el?.data?.code ?: el?.code ?: 0
        val msg = el?.data?.msg ?: el?.msg
        val gift = ServiceLocator.instance.getService<IGiftService>().getGift(el?.param2?.giftId ?: 0L)
        if (code == 200) {
            onGiftSent(gift)
            return
        }

        if (shouldHandleError(code, el?.param2!!, msg) == false) {
            return
        }

        // A gift id missing from the gift service, or no code at all, goes straight to the server
        // message or the unknown-failure text.
        if (gift == null || code == 0) {
            showErrorToast(msg)
            return
        }

        when (code) {
            532 -> ToastHelper.showToast(ResourceStrings.gift_toastSendToSelf)
            554 -> ToastHelper.showToast(ResourceStrings.gift_toastBindCellphone)
            562 -> showErrorToast(msg)
            602 -> showErrorToast(msg)
            // Code 1340 is handled silently: no toast.
            1340 -> {
                // no toast for this code
            }
            else -> showErrorToast(msg)
        }
    }

    open fun shouldHandleError(code: Int, gen: GiftComboState, msg: String?): Boolean = true

    open fun onGiftSent(gift: Gift?) {}

    open fun showErrorToast(msg: String?) {
        // An empty or null server message falls back to the generic failure text.
        if (TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(ResourceStrings.gift_failToastUnknown)
        } else {
            ToastHelper.showToast(msg)
        }
    }
}
