/*
 * Renders a secretary thumbnail message on a SecretaryThumbnailBinding in the same way as the
 * large-image holder. The avatar, time and name come from the attachment's image, desc and bottom
 * fields. A click logs the event and then opens the attachment url.
 */
package com.netease.bae.message.impl.detail.holder

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.netease.appcommon.webview.router.HttpPreHandler
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.SecretaryThumbnailBinding
import com.netease.bae.message.impl.detail.holder.vh.MsgDetailBaseHolder
import com.netease.bae.message.impl.message.SecretaryThumbnailMessage
import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.RouteRequest

class SecretaryThumbnailHolder(val binding: SecretaryThumbnailBinding) : MsgDetailBaseHolder<SecretaryThumbnailMessage>(binding) {

    override fun render(item: SecretaryThumbnailMessage, position: Int, listener: ItemClickListener<SecretaryThumbnailMessage>?) {
        super.render(item, position, listener)

        val url = item.attachment?.url

        // Writes the plan id to logcat under the "secretary" tag on every render, and prints
        // "null" when there is no attachment.
        Log.d("secretary", item.attachment?.planId.toString())

        binding.setMessage(item)
        binding.avatarView.setImageURI(item.attachment?.image)
        binding.timeView.text = item.attachment?.desc
        binding.nameView.text = item.attachment?.bottom
        // The listener is replaced on every render, so a recycled holder acts only on its latest
        // item.
        binding.clickListener = View.OnClickListener {
            ActionEvent.get().doLog(it) {
                setMspm("26.P37.S000.M000.K89.5358")
                addResource(resourceId = item.attachment?.planId.toString(), resourceType = "message")
                put("url", url.orEmpty())
            }
            // TextUtils.isEmpty is true for both null and "", so routing runs only for a non-empty
            // url, and a click with no url is only logged.
            if(!TextUtils.isEmpty(url)) {
                url?.let {
                    // In-app scheme links are routed directly, anything else goes through the web handler
                    if (it.startsWith("gmoyi")){
                        KRouter.route(RouteRequest(context, it))
                    }else{
                        KRouter.routeInternal(context, HttpPreHandler.resolveUrl(it))
                    }
                }
            }
        }
    }
}
