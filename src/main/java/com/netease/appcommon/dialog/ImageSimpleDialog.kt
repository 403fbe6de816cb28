/*
 * Shows a dialog with a close control, a title and content, at most one action button, and an
 * optional avatar image. `createContentView` binds each part in turn from `config`. The avatar is
 * loaded through the `IImage` service found via `ServiceFacade`.
 */
package com.netease.appcommon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.netease.appcommon.databinding.DialogImageSimpleBinding
import com.netease.cloudmusic.core.iimage.IImage
import unnamed.ServiceFacade

open class ImageSimpleDialog: BaeDialog() {

    companion object{

        private fun onCloseClick(dialog: ImageSimpleDialog, view: View?) {
            dialog.dismiss()
        }

    }

    private fun bindButton(view: TextView){
        // Uses the first `ActionButton` in the items. When there is none, the button view is left
        // unbound.
        val button = config.items?.find { it is ActionButton }

        // A close listener exists only when the dialog is cancelable; otherwise `bindTo` receives
        // null.
        val close = config.cancelable.takeIf {
            it
        }?.let {
            View.OnClickListener {
                onCloseClick(this,it)
            }
        }
        button?.also {
            it.bindTo(this,view,close)
        }

    }

    private fun bindImage(image: SimpleDraweeView){
        val url = config.imageUrl
        // Only a null URL hides the avatar. An empty URL leaves it visible but loads nothing.
        image.visibility = if (url==null) View.GONE else View.VISIBLE
        if (url!=null&&url.isNotEmpty()){
            ServiceFacade.getService(IImage::class.java).loadImage(image,url)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogImageSimpleBinding.inflate(inflater, container, false)
        // The custom view's click action, if any, is handed to `configClose` together with the
        // image.
        val closeAction = config.customView?.click
        configClose(binding.image,closeAction)
        bindTitle(binding.title,binding.content)
        bindButton(binding.button)
        bindImage(binding.avatar)
         return binding.root
    }
}
