/*
 * Binds one banner item. It loads the banner's picture into the item view and starts the image's
 * animation once it has loaded. It logs an impression and sets a click handler that routes to the
 * banner's link and logs a click. Both logs report the position as one-based.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.live.demo.liveroom.meta.Banner
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import unnamed.ActionEvent
import unnamed.ImageRequest2
import com.netease.cloudmusic.ditto.drawable.ImageCarrier
import unnamed.RouteRequest
import unnamed.WeakContextTarget

internal class BannerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(banner: Banner, position: Int) {
        // The item view must be a CommonSimpleDraweeView, since it is cast both here and in
        // onItemClick; a null picture URL is passed as an empty string.
        DittoManager.getInstance()
            .load(
                ImageRequest2.create(7)
                    .url(banner.pictureUrl ?: "")
                    .into(itemView as CommonSimpleDraweeView)
                    .callback(object : WeakContextTarget(itemView.context) {
                        // The loaded drawable is cast to ImageCarrier, and its animation starts
                        // only when it exposes an animatable.
                        override fun onLoaded(imageRequest: ImageRequest2?, drawable: Drawable?) {
                            super.onLoaded(imageRequest, drawable)
                            (drawable as ImageCarrier).getAnimatable()?.start()
                        }
                    })
            )

        // An impression is logged on every bind, so a rebound holder logs again.
        ActionEvent.impress().doLog {
            setMspm("26.P55.S000.M69.K333.20978")
            appendBIResource(
                resourceId = banner.id,
                resourceType = "banner"
            )
            appendBIResource(
                resourceId = banner.jumpLink,
                resourceType = "url"
            )
            // Position is zero-based here, so the first item (position 0) reports "1".
            putExtra(
                "module_inner_position",
                (position + 1).toString()
            )
        }

        // Set anew on each bind so the handler captures the current banner and position.
        itemView.setOnClickListener { onItemClick(banner, this, position, it) }
    }

    companion object {
        private fun onItemClick(banner: Banner, vh: BannerVH, i: Int, v: View) {
            // A null or empty jumpLink makes the click do nothing: no route and no click log.
            if (!banner.jumpLink.isNullOrEmpty()) {
                val context = (vh.itemView as CommonSimpleDraweeView).context
                val request = RouteRequest(context, banner.jumpLink)
                request.extractUriQueryParameters()
                request.from(3)
                KRouter.route(request)

                ActionEvent.click().doLog {
                    setMspm("26.P55.S000.M69.K333.20980")
                    appendBIResource(
                        resourceId = banner.id,
                        resourceType = "banner"
                    )
                    appendBIResource(
                        resourceId = banner.jumpLink,
                        resourceType = "url"
                    )
                    putExtra(
                        "module_inner_position",
                        (i + 1).toString()
                    )
                }
            }
        }
    }
}
