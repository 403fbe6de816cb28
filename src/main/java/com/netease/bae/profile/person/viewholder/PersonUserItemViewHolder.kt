/*
 * Shows a profile's detail fields (job, height, weight, income, education) as a grid of TextViews,
 * each with an icon. The icon set and the grid layout depend on the HeatUpVariant.isHeatUp flag.
 * render collects the non-empty fields through makeContent and rebuilds the grid. It hides the
 * item when the data is not a PersonUserInfo or when no field has a value. makeContent pairs each
 * field with an icon by its index in drawableList, so the order of that list must stay job,
 * height, weight, income, school.
 */
package com.netease.bae.profile.person.viewholder

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.netease.bae.profile.databinding.PersonUserItemBinding
import com.netease.bae.profile.person.meta.PersonUserInfo
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.setDrawableLeft
import com.netease.cloudmusic.utils.setDrawableRight
import com.netease.cloudmusic.utils.setPaddingBottom
import unnamed.ColorRes
import unnamed.DrawableResources
import unnamed.HeatUpSelector
import unnamed.HeatUpVariant
import unnamed.ItemClickListener
import unnamed.RtlUtils
import unnamed.StringResourceIds
import unnamed.asInt
import unnamed.hideItemView
import unnamed.showItemView

class PersonUserItemViewHolder(val binding: PersonUserItemBinding) : TypeBindingViewHolder<Any, PersonUserItemBinding>(binding) {


    /**
     * One grid cell: an icon resource and the text shown next to it.
     */
    inner class DetailItem(@DrawableRes val icon : Int, val content : String);

    /**
     * The icon set is picked once, when the holder is built. Indexes 0 to 4 must match the field
     * order in makeContent.
     */
    private var drawableList = if (HeatUpVariant.isHeatUp){
        arrayListOf<Int>(
            DrawableResources.icon_personal_job,
            DrawableResources.icon_person_height,
            DrawableResources.icon_personal_weight,
            DrawableResources.icon_person_income,
            DrawableResources.icon_person_school
        )
    }else{
        arrayListOf<Int>(
            DrawableResources.icon_similar_person_job,
            DrawableResources.icon_similar_person_height,
            DrawableResources.icon_similar_person_weight,
            DrawableResources.icon_similar_person_income,
            DrawableResources.icon_similar_person_school
        )
    }

    /**
     * Keeps only the non-empty fields, in a fixed order, each with its icon. For example, if only
     * height and income are set, the result has two items using drawableList[1] and
     * drawableList[3].
     */
    private fun makeContent(job: String, height: String, weight: String, income: String, degree: String) : ArrayList<DetailItem>{

        val list = ArrayList<DetailItem>()

        if (job.isNotEmpty()) {
            list.add(DetailItem(drawableList[0], job))
        }
        if (height.isNotEmpty()) {
            list.add(DetailItem(drawableList[1], height))
        }
        if (weight.isNotEmpty()) {
            list.add(DetailItem(drawableList[2], weight))
        }
        if (income.isNotEmpty()) {
            list.add(DetailItem(drawableList[3], income))
        }
        if (degree.isNotEmpty()) {
            list.add(DetailItem(drawableList[4], degree))
        }

        return list
    }

    override fun render(data: Any, itemPosition: Int, clickListener: ItemClickListener<Any>?) {
        super.render(data, itemPosition, clickListener)
        // The icon size, 20dp as pixels, used for the width and height of every icon.
        val size = DimensionUtils.dpToPx(20f)
        (data as? PersonUserInfo)?.let {

            // Extra bottom padding of 30dp, only for the HeatUp variant.
            if (HeatUpVariant.isHeatUp){
                binding.itemPersonContainer.setPaddingBottom(DimensionUtils.dpToPx(30f))
            }

            val job = it.user?.job ?: ""
            // Height is formatted only when asInt() is above 0. Otherwise it becomes "", and
            // makeContent drops it. Weight below follows the same rule.
            val height = it.user?.let { user ->
                user.height.takeIf { h -> h.asInt() > 0 }?.let { h ->
                    String.format(
                        resources.getString(StringResourceIds.profile_personal_height),
                        h
                    )
                } ?: ""
            } ?: ""
            val weight = it.user?.let { user ->
                user.weight.takeIf { w -> w.asInt() > 0 }?.let { w ->
                    String.format(
                        resources.getString(StringResourceIds.profile_personal_weight),
                        w
                    )
                } ?: ""
            } ?: ""
            val income = it.user?.income ?: ""
            val degree = it.user?.education ?: ""

            // One column for the HeatUp variant, two otherwise.
            if(HeatUpVariant.isHeatUp){
                binding.userInfoGrid.setColumnCount(1)
            }else{
                binding.userInfoGrid.setColumnCount(2)
            }

            val contentList = makeContent(job, height, weight, income, degree)

            if (contentList.isNotEmpty()) {
                showItemView()
                // The holder is reused, so old cells are removed first. Without this, each render
                // would add more views.
                binding.userInfoGrid.removeAllViews()
                val scanTextList = contentList.map { item ->
                    TextView(context).also { s ->
                        s.text = item.content
                        s.includeFontPadding = false
                        s.textSize = 14f
                        s.setTextColor(
                            ContextCompat.getColor(s.context, HeatUpSelector.select(
                                ColorRes.b_100,
                                ColorRes.b_75
                            ))
                        )
                        s.gravity = Gravity.CENTER_VERTICAL
                        // Text direction follows the locale, so RTL languages are laid out to
                        // match.
                        s.textDirection = View.TEXT_DIRECTION_LOCALE
                        s.compoundDrawablePadding = DimensionUtils.dpToPx(8f)
                        // In RTL the icon goes on the right, otherwise on the left. In both cases
                        // its bounds are set to the square size.
                        if (RtlUtils.isRtl()) {

                            ResourcesCompat.getDrawable(
                                s.resources,
                                item.icon,
                                null
                            )?.let { drawable ->
                                drawable.setBounds(0, 0, size, size)
                                s.setDrawableRight(drawable)
                            }
                        } else {
                            s.setDrawableLeft(
                                ResourcesCompat.getDrawable(
                                    s.resources,
                                    item.icon,
                                    null
                                )?.apply {
                                    setBounds(0, 0, size, size)
                                }
                            )
                        }
                    }
                }
                scanTextList.forEach { s ->
                    binding.userInfoGrid.addView(s, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Each cell gets a 20dp start margin and a 20dp top margin.
                        marginStart = DimensionUtils.dpToPx(20f)
                        topMargin = DimensionUtils.dpToPx(20f)
                    }
                    )
                }
            } else {
                hideItemView()
            }
        } ?: kotlin.run {
            hideItemView()
        }
        // Runs pending data binding updates right away, so the rebuilt grid and visibility take
        // effect in this render.
        binding.executePendingBindings()
    }


}
