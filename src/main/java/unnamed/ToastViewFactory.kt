/*
 * Supplies toast views to ToastHelper. Success and error views each inflate their own layout with
 * the application context and show the text. Custom icon views are delegated to ToastViews, which
 * receives this factory.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.netease.appcommon.databinding.CommonToastBinding
import com.netease.appcommon.databinding.WarningToastBinding
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.ToastHelper

class ToastViewFactory : ToastHelper.ToastViewCallback {

    override fun getSuccessView(toastStr: CharSequence?): View {
        return CommonToastBinding.inflate(LayoutInflater.from(ApplicationWrapper.getInstance()))
            .apply {
                // A null text is shown as empty rather than failing.
                message.text = toastStr ?: ""
            }.root
    }

    override fun getErrorView(toastStr: CharSequence?): View {
        return WarningToastBinding.inflate(LayoutInflater.from(ApplicationWrapper.getInstance()))
            .apply {
                message.text = toastStr ?: ""
            }.root
    }

    override fun getCustomIconView(
        sequence: CharSequence?,
        drawable: Drawable?
    ): View {
        return ToastViews.createToastView(this, sequence, drawable)
    }

}
