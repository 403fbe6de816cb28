/*
 * Renders a secretary large-image message into a SingleMessageBinding and makes it clickable.
 * After the base render, the avatar, time and name views are filled from the attachment's image,
 * desc and bottom fields. A click then logs the event with the plan id and url before opening the
 * url.
 */
package com.netease.bae.message.impl.detail.holder

import android.text.TextUtils
import android.view.View
import com.netease.appcommon.webview.router.HttpPreHandler
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.SingleMessageBinding
import com.netease.bae.message.impl.detail.holder.vh.MsgDetailBaseHolder
import com.netease.bae.message.impl.message.SecretaryLargeImageMessage
import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.RouteRequest

class SecretaryLargeImageHolder(val binding: SingleMessageBinding) : MsgDetailBaseHolder<SecretaryLargeImageMessage>(binding) {

    override fun render(item: SecretaryLargeImageMessage, position: Int, listener: ItemClickListener<SecretaryLargeImageMessage>?) {
        super.render(item, position, listener)

        // The url is read once per render and captured by the click lambda, so a click opens the
        // url of the item bound at render time.
        val url = item.attachment?.url

        binding.message = item
        binding.avatarView.setImageURI(item.attachment?.image)
        binding.timeView.text = item.attachment?.desc
        binding.nameView.text = item.attachment?.bottom
        binding.clickListener = View.OnClickListener {
            ActionEvent.get().doLog(it) {
                setMspm("26.P37.S000.M000.K89.5358")
                // With no attachment, planId is null, and toString turns it into the text "null"
                // for the resource id.
                addResource(resourceId = item.attachment?.planId.toString(), resourceType = "message")
                put("url", url.orEmpty())
            }
            // Logging runs before this check, so a click with a null or empty url is still logged,
            // with an empty url value.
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
