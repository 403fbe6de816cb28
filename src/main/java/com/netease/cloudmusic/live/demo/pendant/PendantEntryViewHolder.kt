package com.netease.cloudmusic.live.demo.pendant

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.room.pendant.Pendant
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.ViewIds

/**
 * Binds one pendant by loading its imgUrl into entryIcon through the IImage service and opening
 * its link on tap. On tap, linkInfo goes through WebUrlResolver's mapping; a non-empty mapped
 * result is used, otherwise the raw linkInfo, and the built route request is opened as a web url.
 * onPreBind runs before the image load on every bind, and onBind runs on every tap before the link
 * opens. Subclasses overriding bind must call super. entryIcon is looked up once, on first access.
 */
open class PendantEntryViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

    val entryIcon: SimpleDraweeView by lazy {
        root.findViewById(ViewIds.entryIcon)
    }

    @CallSuper
    open fun bind(pendant: Pendant, pos:Int) {
        onPreBind(pendant)
        ServiceLocator.instance.getService(IImage::class.java)
            .loadImage(entryIcon, pendant.imgUrl)
        entryIcon.setOnClickListener {
            onBind(pendant)
            val url = WebUrlResolver.instance.resolveMappedUrl( pendant.linkInfo).run {
                if (isNotEmpty()) {
                    RouteRequest(root.context, WebUrlResolver.instance.resolveMappedUrl(pendant.linkInfo))
                } else {
                    RouteRequest(root.context, pendant.linkInfo)
                }
            }
            root.context.openWebUrl(url.buildRequest().toString())
        }
    }

    open fun onPreBind(pendant: Pendant){}
    open fun onBind(pendant: Pendant){}
}
