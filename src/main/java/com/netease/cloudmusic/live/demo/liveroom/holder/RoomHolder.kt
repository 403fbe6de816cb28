/*
 * Binds one live room card: cover, slogan, gender and flag icons, viewer count, gradient
 * background, and a small auto-looping pager of status icons with dot indicators. render derives
 * the icon list from the room's fields through generateRenderItem and stops the pager loop while
 * replacing the icons. It rebuilds the dots only when their count changes, then restarts the loop.
 * A click routes to the room page with the room number and logs a click event. onDetach stops the
 * pager loop.
 */
package com.netease.cloudmusic.live.demo.liveroom.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.viewpager2.widget.ViewPager2
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.BannerLayoutBinding
import com.netease.cloudmusic.live.demo.liveroom.meta.RoomItem
import com.netease.cloudmusic.utils.CommonDrawableFactory
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import unnamed.ActionEvent
import unnamed.ColorResources
import unnamed.CornerRadius
import unnamed.DrawableResources
import unnamed.ImageLoader
import unnamed.ItemClickListener
import unnamed.Logger3
import unnamed.RouterConst
import unnamed.RoomIconAdapter
import unnamed.RoomIconItem
import unnamed.ServiceFacade
import unnamed.ShapeDsl
import unnamed.getAppColor

class RoomHolder(val binding: BannerLayoutBinding) : TypeBindingViewHolder<RoomItem, BannerLayoutBinding>(binding) {

    private val adapter by lazy { RoomIconAdapter() }

    init {
        binding.bannerPager.setAdapter(adapter)
    }

    /**
     * Builds icons in a fixed order: rocket, PK, game lobby, wheel. The box icon is added only
     * when none of those apply. Rocket needs a non-empty icon and a status of at least 2, with a
     * null status counting as 0. Wheel needs status 1, 2 or 3 and a wheel number above 1. Example:
     * rocketStatus 2 with an icon, pkId 7 and gameLobby true yields rocket, PK, game. A room of
     * type 20 with none of these yields only the box.
     */
    private fun generateRenderItem(roomItem: RoomItem): ArrayList<RoomIconItem> {
        val items = ArrayList<RoomIconItem>()
        val hasRocket = if (!TextUtils.isEmpty(roomItem.rocketIcon) && (roomItem.rocketStatus ?: 0) >= 2) 1 else 0
        val hasWheel = if ((roomItem.wheelStatus == 1 || roomItem.wheelStatus == 3 || roomItem.wheelStatus == 2) && roomItem.wheelNumber > 1) 1 else 0
        val gameLobby = if (roomItem.gameLobby) 1 else 0
        val boxLive = if (roomItem.roomType == 20) 1 else 0
        val pk = if (roomItem.pkId != 0L) 1 else 0
        if (hasRocket == 1) {
            items.add(RoomIconItem(1, roomItem.rocketIcon, roomItem.rocketStatus))
        }
        if (pk == 1) {
            items.add(RoomIconItem(5, "res:///${DrawableResources.icon_room_pk}", null))
        }
        if (gameLobby == 1) {
            items.add(RoomIconItem(4, "res:///${DrawableResources.icon_room_game}", null))
        }
        if (hasWheel == 1) {
            items.add(RoomIconItem(3, "res:///${DrawableResources.icon_room_wheel}", null, roomItem.wheelNumber))
        }
        if (items.isEmpty() && boxLive == 1) {
            items.add(RoomIconItem(2, "res:///${DrawableResources.ic_liveroom_item_box}", null))
        }

        return items
    }

    private fun renderNationalFlag(item: RoomItem) {
        // The view is hidden for a null or empty URL, but loadImage is still called with that URL.
        binding.bannerImage.isGone = item.nationalFlagUrl.isNullOrEmpty()
        ImageLoader.loadImage(binding.bannerImage, item.nationalFlagUrl)
    }

    override fun onDetach() {
        super.onDetach()
        binding.bannerPager.stopAutoLoop()
    }

    override fun render(item: RoomItem?, position: Int, listener: ItemClickListener<RoomItem>?) {
        super.render(item, position, listener)
        // A null item returns before any view changes, so the card keeps whatever it last showed.
        if (item == null) return
        ServiceFacade.getService(IImage::class.java).loadImage(binding.secondImage, item.roomCover)
        binding.secondLabel.text = item.slogan
        binding.secondLabel.setTextColor(Color.parseColor(item.colorConfig?.textColor))
        binding.secondIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (item.gender == 2) DrawableResources.ic_liveroom_item_female else DrawableResources.ic_liveroom_item_male
            )
        )
        renderNationalFlag(item)

        val renderItems: ArrayList<RoomIconItem> = generateRenderItem(item)
        // The loop is stopped before the icons change and restarted only after the new indicators
        // and page callback are in place.
        binding.bannerPager.stopAutoLoop()
        adapter.setIcons(renderItems)

        // Indicator views are reused when the count already matches; on page selection only their
        // backgrounds change.
        if (renderItems.size != binding.indicatorContainer.childCount) {
            binding.indicatorContainer.removeAllViews()
            for (index in 1..renderItems.size) {
                val indicator = View(binding.root.context)
                // Each dot is 3dp square with 2dp side margins. Adding 0.5 before toInt rounds to
                // the nearest pixel: at density 1.5, 3dp is 4.5px plus 0.5, giving 5.
                val layoutParams = LinearLayout.LayoutParams(
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, appDisplayMetrics) + 0.5f).toInt(),
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, appDisplayMetrics) + 0.5f).toInt()
                )
                layoutParams.marginStart = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, appDisplayMetrics) + 0.5f).toInt()
                layoutParams.marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, appDisplayMetrics) + 0.5f).toInt()
                layoutParams.gravity = Gravity.CENTER
                indicator.layoutParams = layoutParams
                binding.indicatorContainer.addView(indicator)
            }
        }
        // Replaced on every render. It restyles every dot, giving the selected page's dot the b_35
        // stroke and all others b_15, so exactly one dot stands out.
        binding.bannerPager.pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicatorContainer.children.forEachIndexed { index, view ->
                    view.background = ShapeDsl.strokeColor(getAppColor(if (index == position) ColorResources.b_35 else ColorResources.b_15)).withCorner(CornerRadius.Corners.all(3f)).build()
                }
            }
        }
        binding.bannerPager.startAutoLoop()
        binding.firstLabel.text = "${item.numOfPeople}"
        binding.firstLabel.setTextColor(Color.parseColor(item.colorConfig?.textColor))
        binding.firstCard.background = CommonDrawableFactory.createCircleDrawable(Color.parseColor(item.colorConfig?.labelColor), dp(8), 0, 0)

        binding.contentLayout.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor(item.colorConfig?.startColor),
                Color.parseColor(item.colorConfig?.endColor)
            )
        ).apply {
            cornerRadius = dp(12).toFloat()
        }

        binding.firstIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_liveroom_item_persion)?.let {
            DrawableCompat.setTint(it, Color.parseColor(item.colorConfig?.textColor))
            it
        })

        // The listener captures this render's item and position, so it is replaced each time the
        // holder is rebound and never routes to a stale room.
        binding.contentLayout.setOnClickListener {
            Logger3.log("devuser", "click item, ${System.currentTimeMillis()}")
            val uri = RouterConst.getUri(arrayListOf("party/room")).buildUpon()
                .appendQueryParameter("liveRoomNo", item.liveRoomNo.toString())
                .appendQueryParameter("source", "chatListFeed")
                .appendQueryParameter("rcmdType", "room")
                .build()
                .toString()
            KRouter.routeInternal(context, uri)
            ActionEvent.click().doLog {
                mspm = "26.P55.S000.M23.K191.13627"
                appendBIResource(id = item.liveRoomNo.toString(), type = "liveroomno")
                // The position is logged one-based, so adapter position 0 is reported as 1.
                putExtra("module_inner_position", (position + 1).toString())
                putExtra("_resource_1_name", item.numOfPeople.toString())
            }
        }
        // Uses the same parity padding as the game entry cell: an even index gets 20dp at the
        // start and 5dp at the end, and an odd index the reverse.
        val isLeft = item.index % 2 == 0
        binding.rootLayout.setPaddingRelative(
            if (isLeft) { dp(20) } else { dp(5) },
            dp(5),
            if (isLeft) { dp(5) } else { dp(20) },
            dp(10)
        )
    }
}
