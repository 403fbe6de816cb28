/*
 * Builds the tag section of a profile as coloured text chips inside a FlexboxLayout. The row is
 * hidden for items that are not PersonTags and for empty tag lists. Each render clears and
 * rebuilds the chips. Colours come from the server values under heat-up, and otherwise from a
 * per-type table that is used only when a server value is present. When neither applies, they fall
 * back to default colour resources. The edit arrow shows only on the current user's profile and
 * opens tags.arrowRoute when that is non-empty.
 */
package com.netease.bae.profile.person.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayout
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.ItemPersonTagsBinding
import com.netease.bae.profile.person.meta.PersonTags
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.setMarginTop
import com.netease.cloudmusic.utils.setPaddingBottom
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ColorRes3
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.HeatUpSelector
import unnamed.HeatUpVariant
import unnamed.ItemClickListener
import unnamed.PersonViewModel
import unnamed.hideItemView
import unnamed.showItemView

class PersonTagsItemViewHolder(
    val binding: ItemPersonTagsBinding
) : TypeBindingViewHolder<Any, ItemPersonTagsBinding>(binding) {
    // Background and font colour per tag type
    private val typeColors = hashMapOf<String, Array<String>>()

    /**
     * Seven type keys are paired by index with [background, font] pairs. Some types share a pair,
     * so the loop below relies on both arrays having seven entries.
     */
    init {
        val type = arrayOf("sport", "individual", "music", "food", "movie", "book_anime", "travel")
        val colors = arrayListOf(
            arrayOf("#1A6CA494", "#72978F"),
            arrayOf("#1AA6625E", "#A6625E"),
            arrayOf("#1A9C77AD", "#88648E"),
            arrayOf("#1A6CA494", "#72978F"),
            arrayOf("#1A598AAD", "#658AA5"),
            arrayOf("#1A598AAD", "#658AA5"),
            arrayOf("#1A9C77AD", "#88648E")
        )
        for (i in 0 until 7) {
            typeColors[type[i]] = colors[i]
        }
    }

    override fun render(
        item: Any?,
        position: Int,
        listener: ItemClickListener<Any>?
    ) {
        super.render(item, position, listener)
        // Items that are not PersonTags hide the row and stop.
        val tags = item as? PersonTags ?: let {
            hideItemView()
            return
        }
        // The 30dp bottom padding is applied only under heat-up; otherwise the padding is left as
        // it was.
        if (HeatUpVariant.isHeatUp) {
            binding.rootLayout.setPaddingBottom(DimensionUtils.dpToPx(30f))
        }
        // The binding gets the tags even when they turn out to be empty just below.
        binding.personTags = tags
        if (tags.tags.isNullOrEmpty()) {
            hideItemView()
            return
        }
        showItemView()
        val activity = itemView.context as? FragmentActivity
        val model = activity?.let { ViewModelProvider(it).get(PersonViewModel::class.java) }
        // The arrow is shown only when the view model's profile is the current user's. A missing
        // activity or profile hides it.
        if (model?.profile?.isCurrentUser() == true) {
            binding.arrow.visibility = View.VISIBLE
        } else {
            binding.arrow.visibility = View.GONE
        }
        binding.arrow.setOnClickListener {
            // An empty arrowRoute makes the tap do nothing.
            val route = tags.arrowRoute.ifEmpty { null } ?: return@setOnClickListener
            KRouter.route(UriRequest(itemView.context, route))
        }
        val flexLayout = binding.tagContainer
        // The container's top margin is 8dp normally and 14dp under heat-up.
        flexLayout.setMarginTop(DimensionUtils.dpToPx(HeatUpSelector.select(similarValue = 8f, heatUpValue = 14f)))
        // The tag margin is 12dp normally and 6dp under heat-up. Tag padding uses this value under
        // heat-up and tagPaddingPx otherwise, so it is 6dp either way.
        val marginPx = DimensionUtils.dpToPx(HeatUpSelector.select(similarValue = 12f, heatUpValue = 6f))
        val tagPaddingPx = DimensionUtils.dpToPx(6f)
        // The holder is recycled, so chips from the previous render are removed before new ones
        // are added.
        binding.tagContainer.removeAllViews()
        // Null or empty lists were already handled above; this only yields a non-null list.
        val tagList = tags.tags ?: let {
            hideItemView()
            return
        }
        val views = ArrayList<TextView>()
        tagList.forEach { info ->
            val bgColor = info.backgroundColor?.let {
                if (HeatUpVariant.isHeatUp) {
                    Color.parseColor(it)
                } else {
                    typeColors[info.type]?.get(0)?.let { c -> Color.parseColor(c) }
                }
            } ?: ContextCompat.getColor(context, ColorRes3.profile_default_tag_color)

            // Font colour follows the same rules, using the table's second entry and
            // ColorRes3.b_100 as the fallback.
            val fontColor = info.fontColor?.let {
                if (HeatUpVariant.isHeatUp) {
                    Color.parseColor(it)
                } else {
                    typeColors[info.type]?.get(1)?.let { c -> Color.parseColor(c) }
                }
            } ?: ContextCompat.getColor(context, ColorRes3.b_100)

            val tagView = TextView(context).also {
                it.setTextColor(fontColor)
                it.text = info.name
                // The TextView textSize setter takes sp, so chips are 14sp normally and 12sp under
                // heat-up.
                it.textSize = HeatUpSelector.select(similarValue = 14f, heatUpValue = 12f)
                it.background = GradientBuilder
                    .solid(bgColor)
                    .withCorner(CornerRadius.Corners.fromDp(4f))
                    .build()
                it.gravity = Gravity.CENTER
                if (HeatUpVariant.isHeatUp) {
                    it.setPadding(marginPx, marginPx, marginPx, marginPx)
                } else {
                    it.setPadding(tagPaddingPx, tagPaddingPx, tagPaddingPx, tagPaddingPx)
                }
                // Turning off font padding keeps the text vertically centred within the 6dp
                // padding.
                it.includeFontPadding = false
            }
            views.add(tagView)
        }
        views.forEach {
            // Each chip gets a marginPx gap above it and to its right and none on the left or
            // bottom. That gap is 12dp normally and 6dp under heat-up.
            val layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            ).also { p ->
                p.setMargins(0, marginPx, marginPx, 0)
            }
            binding.tagContainer.addView(it, layoutParams)
        }
    }
}
