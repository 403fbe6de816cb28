/*
 * Shows the empty album slot as a plus-icon tile that opens the gallery editor when tapped. render
 * sets the icon to 24dp square and then picks one of two looks from HeatUpVariant.isHeatUp:
 * renderHeatUp draws a b_5 fill with 8dp corners, and renderVest draws a theme_10 fill with 16dp
 * corners and a 0.5dp theme_15 stroke. Each helper sets both the icon drawable and the root
 * background, so switching variants replaces the whole look. The AlbumRecord is passed to super
 * but is not read here.
 */
package com.netease.bae.profile.person.viewholder.photos

import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.netease.appcommon.ui.BindingAdapters
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.AlbumPhotoEmptyBinding
import com.netease.bae.profile.person.meta.AlbumRecord
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ColorRes3
import unnamed.CornerRadius
import unnamed.DrawableResources2
import unnamed.GradientBuilder
import unnamed.HeatUpVariant
import unnamed.ItemClickListener
import unnamed.StrokeSpec

@Suppress("DEPRECATION")
class AlbumPhotoEmptyVH(val binding: AlbumPhotoEmptyBinding)
    : TypeBindingViewHolder<AlbumRecord, AlbumPhotoEmptyBinding>(binding) {

    private fun renderHeatUp(){
        BindingAdapters.setImageSelector(
            binding.photoView, ResourcesCompat.getDrawable(
                context.resources,
                DrawableResources2.icon_profile_page_ablum_plus, null
            )
        )

        binding.root.background = GradientBuilder.solid(
            resources.getColor(ColorRes3.b_5)
        ).withCorner(CornerRadius.Corners.radius(8f))
            .build()
    }

    private fun renderVest(){
        BindingAdapters.setImageSelector(
            binding.photoView, ResourcesCompat.getDrawable(
                context.resources,
                DrawableResources2.icon_profile_page_ablum_plus_similar, null
            )
        )

        binding.root.background = GradientBuilder.solid(
            resources.getColor(ColorRes3.theme_10)
        ).withCorner(CornerRadius.Corners.radius(16f))
            .withStroke(
                StrokeSpec.Strokes.of(
                    resources.getColor(
                        ColorRes3.theme_15
                    ), DimensionUtils.dpToPxF(0.5f)
                )
            )
            .build()
    }

    override fun render(data: AlbumRecord?, position: Int, listener: ItemClickListener<AlbumRecord?>?) {
        super.render(data, position, listener)

        var lp = binding.photoView.layoutParams
        // applyDimension returns fractional pixels, and adding 0.5f before toInt rounds to the
        // nearest pixel, e.g. at density 1.33, 24dp is 31.92px, plus 0.5 gives 32.42, truncated to
        // 32.
        lp.width =(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, appDisplayMetrics) + 0.5f).toInt()
        lp.height =(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, appDisplayMetrics) + 0.5f).toInt()
        // Setting layoutParams again, rather than only changing the fields, makes the view request
        // a new layout so the new size takes effect.
        binding.photoView.layoutParams = lp


        // The flag is read on every bind, so a recycled holder takes whichever style is current at
        // that time.
        if (HeatUpVariant.isHeatUp) {
            renderHeatUp()
        }else{
            renderVest()
        }

        // A new listener is made on each bind, and it ignores position and data, so every empty
        // tile routes to the same URL resolved from the "rn_editGallery" key.
        binding.clickListener = View.OnClickListener {
            KRouter.route(
                UriRequest(itemView.context,
                    WebUrlResolver.instance.resolveMappedUrl("rn_editGallery")
                )
            )
        }

    }
}
