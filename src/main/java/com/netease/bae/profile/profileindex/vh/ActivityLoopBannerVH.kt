/*
 * Holds one page of the looping banner: bind loads the banner picture into the item view through
 * the image manager, with a listener that starts animated images, and sets a click handler. A
 * click routes to the banner's link when it has one and then always reports the banner and its
 * adapter position to the optional callback.
 */
package com.netease.bae.profile.profileindex.vh

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.profileindex.meta.BannerItem
import com.netease.cloudmusic.ditto.drawable.ImageCarrier
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import unnamed.ImageRequest2
import unnamed.IndexedResultCallback
import unnamed.RouteRequest
import unnamed.WeakContextTarget

class ActivityLoopBannerVH(
    itemView: View,
    private val map: HashMap<String, Boolean>
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The cast throws if the item view is not a CommonSimpleDraweeView.
     */
    private val imageView: CommonSimpleDraweeView = itemView as CommonSimpleDraweeView

    fun bind(banner: BannerItem, callback: IndexedResultCallback<BannerItem>?) {
        val dittoManager = DittoManager.getInstance()
        // A missing pictureUrl is sent as an empty url.
        val request: ImageRequest2 = ImageRequest2.create(7).url(banner.pictureUrl ?: "").into(imageView)
        dittoManager.load(request.listener(BannerImageListener(imageView.context)))
        itemView.setOnClickListener {
            val jumpLink = banner.jumpLink
            if (jumpLink != null && jumpLink.isNotEmpty()) {
                val routeRequest = RouteRequest(itemView.context, jumpLink)
                routeRequest.extractUriQueryParameters()
                routeRequest.from(3)
                KRouter.route(routeRequest)
            }
            // Runs even when there is no link; adapterPosition is -1 (RecyclerView.NO_POSITION) if
            // the holder is no longer bound.
            callback?.onResult(banner, adapterPosition)
        }
    }

    // starts animated banner images once they are loaded
    class BannerImageListener(context: Context) : WeakContextTarget(context) {
        override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
            super.onLoaded(request, drawable)
            // Static images give a null animatable, so nothing is started.
            val animatable: Animatable? = (drawable as ImageCarrier).animatable
            animatable?.start()
        }
    }
}
