/*
 * Builds the text and radio-button selections that data-binding layouts on the home screen bind
 * to. bindUserTags is the main path: it gathers location, age, height and job strings for a
 * HomeItem, drops the empty ones and joins the rest with a divider string resource. The location
 * part is chosen by userInfo.middleEastCountry. When that flag is true, the city is shown, or
 * failing that a country name with a flag image span. When it is false, a distance in km is shown,
 * or the city as a fallback. The three radio adapters map filter codes to button ids, and any
 * unknown code falls through to a default button.
 */
package com.netease.bae.home.impl

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.RadioGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.facebook.widget.text.span.BetterImageSpan
import com.netease.appservice.language.Language
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Location
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.play.drawable.RemoteImageDrawable

import unnamed.AppStringResIds
import unnamed.DrawableCallback
import unnamed.ViewResourceIds

object HomeBindingAdapters {

    /**
     * Returns "" when there is no flag URL, so the callers' isNotEmpty filter drops it. Otherwise
     * it returns placeholder text that is wholly covered by one centered image span, 15x10 dp.
     */
    private fun buildNationalFlagSpan(view: TextView, location: Location): CharSequence {
        if (location.nationalFlag.isEmpty()) {
            return ""
        }
        val icon = SpannableString("nationalFlag")

        val width = DimensionUtils.dpToPx(15f)
        val height = DimensionUtils.dpToPx(10f)

        val flag = RemoteImageDrawable()
        flag.setBounds(0, 0, width, height)
        flag.setFallbackDrawable(ColorDrawable(0x1affffff))
        // The image loads asynchronously with a URL sized to the span bounds. onReady only
        // invalidates the TextView so the span redraws; a translucent ColorDrawable is set as the
        // fallback.
        flag.loadImageWithCallback(view.context, ImageUrlUtils.getSpecifiedSizeUrl(location.nationalFlag, width, height), object: DrawableCallback {
            override fun onPrepare() {

            }

            override fun onReady(drawable: Drawable) {
                view.invalidate()
            }

        })

        icon.setSpan(BetterImageSpan(flag, BetterImageSpan.ALIGN_CENTER), 0, icon.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return icon
    }

    /**
     * A non-empty city wins outright. Otherwise the flag and the country are joined with two
     * spaces and empty parts are skipped. For example, no flag and country "X" gives "X", and no
     * flag and no country gives an empty builder.
     */
    private  fun buildCityText(view: TextView, location: Location): CharSequence {
        return if (location.city.isNotEmpty()) {
            location.city
        } else {
            val sb = SpannableStringBuilder()
            val list = listOf(
                buildNationalFlagSpan(view, location),
                if (location.country.isEmpty()) "" else location.country
            ).filter{ it.isNotEmpty() }
            list.forEach {
                if (sb.isNotEmpty()) {
                    sb.append("  ")
                }
                sb.append(it)
            }
            sb
        }
    }

    private fun buildDistanceText(location: Location): CharSequence {
        // An unparseable distance becomes -1, so it takes the city branch. "12.5" gives "12.5km",
        // while "80" or "abc" gives the city or "". The bounds 0 and 50 themselves still show as
        // km.
        val d = location.distance.toFloatOrNull() ?: -1f
        return if (d < 0 || d > 50) {
            if (TextUtils.isEmpty(location.city)) "" else location.city
        } else {
            "${location.distance}km"
        }
    }

    private fun buildLocationText(view: TextView, homeItem: HomeItem?): CharSequence {
        // A null item or a null location yields "", which bindUserTags then filters out.
        homeItem ?: return ""
        val location = homeItem.location ?: return ""
        return if (homeItem.userInfo?.middleEastCountry == true) {
            buildCityText(view, location)
        } else {
            buildDistanceText(location)
        }
    }

    // Ages below 18 are displayed as 25
    private fun formatAge(age: Int): String {
        return (if (age < 18) 25 else age).toString()
    }

    /**
     * Returns null for zero or negative heights so the filter in bindUserTags removes them.
     */
    private fun formatHeight(height: Int): String? {
        return if (height > 0) {
            "${height}cm"
        } else {
            null
        }
    }


    @JvmStatic
    @BindingAdapter("userTags")
    fun bindUserTags(view: TextView, homeItem: HomeItem?) {
        // A null item returns early and leaves the view's existing text untouched.
        homeItem ?: return
        val sb = SpannableStringBuilder()
        // The order is fixed as location, age, height, job. Age is never empty, because a missing
        // age becomes 0 and is then shown as "25". For example, "3km", age 22, height 0 and job
        // null give "3km", divider, "22".
        val list = listOf(
            buildLocationText(view, homeItem),
            formatAge(homeItem.userBase?.age ?: 0),
            formatHeight(homeItem.userInfo?.height ?: 0),
            homeItem.userInfo?.job
        ).filter{ !it.isNullOrEmpty() }
        list.forEach {
            if (sb.isNotEmpty()) {
                sb.append(view.context.getString(AppStringResIds.biz_home_desc_divider))
            }
            sb.append(it)
        }
        view.text = sb
    }

    @JvmStatic
    @BindingAdapter("genderSelection")
    fun bindGenderSelection(view: RadioGroup, config: FilterConfig?) {
        // With no config, gender is 1. Only 1 checks the male button, and every other value checks
        // female.
        val gender = config?.gender ?: run {
            Session.getProfile()?.isFemale
            1
        }

        view.check(if (gender == 1) ViewResourceIds.home_filter_gender_male else ViewResourceIds.home_filter_gender_female)
    }

    @JvmStatic
    @BindingAdapter("languageSelection")
    fun bindLanguageSelection(view: RadioGroup, config: FilterConfig?) {
        // Without a config, Language.default is matched. Any code other than "in-ID" or "zh-CN"
        // selects English.
        val language = config?.language ?: Language.default

        view.check(when (language){
            "in-ID" -> ViewResourceIds.home_filter_language_bahasa
            "zh-CN" -> ViewResourceIds.home_filter_language_chinese
            else -> ViewResourceIds.home_filter_language_english
        })
    }

    @JvmStatic
    @BindingAdapter("rcmdLanguageSelection")
    fun bindRcmdLanguageSelection(view: RadioGroup, rcmdLanguage: String?) {
        // A null code becomes "", which matches no case and checks the unrestricted button.
        val language = rcmdLanguage ?: ""

        view.check(when (language){
            "in-ID" -> ViewResourceIds.home_filter_rcmd_language_bahasa
            "zh-CN" -> ViewResourceIds.home_filter_rcmd_language_chinese
            "th-TH" -> ViewResourceIds.home_filter_rcmd_language_th
            "vi-VN" -> ViewResourceIds.home_filter_rcmd_language_vi
            "ms-MY" -> ViewResourceIds.home_filter_rcmd_language_ms
            "ar-EG" -> ViewResourceIds.home_filter_rcmd_language_ar
            "tr-TR" -> ViewResourceIds.home_filter_rcmd_language_tr
            "fil-PH" -> ViewResourceIds.home_filter_rcmd_language_fil
            "en-US" -> ViewResourceIds.home_filter_rcmd_language_english
            else -> ViewResourceIds.home_filter_rcmd_language_unrestrict
        })
    }


}
