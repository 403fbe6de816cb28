/*
 * Fills a profile's basic-info area from a PersonUserBase. It shows the signature views and builds
 * one spannable summary line in the info TextView. bindMeta drives the work: after the base class
 * binds, it sets signature visibility and margin, then buildInfoText joins four optional parts
 * with image dividers. The parts are gender/age, location, distance and online status. Icons,
 * dots, flags and dividers are image spans laid over placeholder words, so the visible text is
 * only what the spans draw. The heat-up variant drops the gender/age part and the online
 * indicator, and hides the signature icon.
 */
package com.netease.bae.profile.person

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.facebook.widget.text.span.BetterImageSpan
import com.netease.bae.profile.databinding.ProfileInfoBinding
import com.netease.bae.profile.person.meta.PersonUserBase
import com.netease.bae.user.i.meta.Location
import com.netease.cloudmusic.network.cronet.NetworkStateHelper
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.setMarginTop
import com.netease.play.drawable.RemoteImageDrawable
import unnamed.ConstraintLayoutFactory
import unnamed.DrawableCallback
import unnamed.DrawableResources2
import unnamed.HeatUpSelector
import unnamed.HeatUpVariant
import unnamed.LayoutRes5
import unnamed.StringResourceIds3
import unnamed.asFloat

/**
 * Plugin bound to ProfileInfoBinding; every bind fully rebuilds the info line, so nothing carries
 * over between calls.
 */
class PersonBaseInfoPlugin(locator: ConstraintLayoutFactory, private val fragment: Fragment) : PluginBase<ProfileInfoBinding, PersonUserBase>(locator, fragment) {
    private val secondMillis = 1000L
    private val minuteMillis = 60 * secondMillis
    private val sixMinuteMillis = 6 * minuteMillis
    private val twentyMinuteMills = 20 * minuteMillis
    /**
     * Ten six-minute blocks make one hour, 3,600,000 ms, which the day and week values build on.
     */
    private val hourMillis = 10 * sixMinuteMillis
    private val dayMillis = 24 * hourMillis
    private val eightDayMillis = 8 * dayMillis
    private val weekMillis = 7 * dayMillis
    private val monthMillis = 30 * dayMillis

    /**
     * Builds the parts in display order, drops empty ones, and hides the view when nothing is
     * left.
     */
    private fun buildInfoText(tv: TextView, item: PersonUserBase) {
        val ssb = SpannableStringBuilder()
        val genderAge: CharSequence = buildGenderAgeText(tv, item)
        val part2: CharSequence = buildLocationLine(tv, item)
        val part3: CharSequence = buildDistanceText(item)
        val part4: CharSequence = buildOnlineStatus(tv, item)
        // The heat-up variant suppresses gender/age by making it empty, so the filter below
        // removes it.
        val part1: CharSequence = if (HeatUpVariant.isHeatUp) "" else genderAge
        listOf(part1, part2, part3, part4).filter { it.isNotEmpty() }.let {
            tv.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.forEach { item ->
                ssb.append(item)
                // Each part is checked by equality against the last part; when they differ, a
                // divider with three spaces on each side follows it.
                if (item != it.last()) {
                    val dividerRes = buildDividerSpan(tv)
                    ssb.append("   ").append(dividerRes).append("   ")
                }
            }
        }
        tv.text = ssb
    }

    /**
     * Yields the flag span and then the place text, two spaces apart; with city "A" and country
     * "B" the text is "A, B", and an empty flag leaves only the text.
     */
    private fun buildLocationText(tv: TextView, location: Location): CharSequence {
        val ssb = SpannableStringBuilder()
        val contryCityStr = when {
            location.country.isNotEmpty() && location.city.isNotEmpty() -> {
                "${location.city}, ${location.country}"
            }
            location.country.isNotEmpty() -> location.country
            location.city.isNotEmpty() -> location.city
            else -> ""
        }
        val parts = listOf(buildNationalFlagSpan(tv, location), contryCityStr).filter { it.isNotEmpty() }
        parts.forEach {
            if (it != parts.first()) {
                ssb.append("  ")
            }
            ssb.append(it)
        }
        return ssb
    }

    /**
     * Returns empty when location is missing, when the distance parses to 0, or when userBase is
     * null or is the viewer's own profile, since isMe() must be exactly false.
     */
    private fun buildDistanceText(item: PersonUserBase): CharSequence {
        return item.location?.let {
            it.distance.takeIf { distance -> distance.asFloat() != 0.0f && item.userBase?.isMe() == false }?.let { distance ->
                String.format(fragment.getString(StringResourceIds3.profile_personal_distance), distance)
            }
        } ?: ""
    }

    /**
     * The placeholder text is covered by a 1×8 dp divider drawable, centred on the line.
     */
    private fun buildDividerSpan(tv: TextView): CharSequence {
        val dividerRes = SpannableString("divider").apply {
            val draw = ResourcesCompat.getDrawable(tv.context.resources, DrawableResources2.biz_user_profile_base_info_divider, null)?.also {
                it.setBounds(0, 0, dp(1), dp(8))
            }
            setSpan(BetterImageSpan(draw, BetterImageSpan.ALIGN_CENTER), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return dividerRes
    }

    private fun buildGenderAgeText(tv: TextView, item: PersonUserBase): CharSequence {
        // Only gender 1 picks the male icon; any other value, or a null userBase, picks the female
        // icon.
        val iconRes = if (item.userBase?.gender == 1) DrawableResources2.icon_similar_profile_male else DrawableResources2.icon_similar_profile_female
        val genderRes = SpannableStringBuilder("gender").apply {
            val draw = ResourcesCompat.getDrawable(tv.context.resources, iconRes, null)?.also {
                it.setBounds(0, 0, dp(14), dp(14))
            }
            setSpan(BetterImageSpan(draw, BetterImageSpan.ALIGN_CENTER), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The age follows the 14 dp icon after a space; a null age leaves just the space.
            append(" ${item.userBase?.age ?: ""}")
        }
        return genderRes
    }

    private fun buildLocationLine(tv: TextView, item: PersonUserBase): CharSequence {
        val location = item.location ?: return ""
        // Middle-east users get the flag plus city/country text; everyone else gets only the city
        // string.
        return if (item.userInfo?.middleEastCountry == true) {
            buildLocationText(tv, location)
        } else {
            location.city
        }
    }

    private fun buildNationalFlagSpan(tv: TextView, location: Location): CharSequence {
        return if (location.nationalFlag.isEmpty()) {
            ""
        } else {
            SpannableString("nationalFlag").apply {
                val flagWidth = DimensionUtils.dpToPx(15.0f)
                val flagHeight = DimensionUtils.dpToPx(10.0f)
                val dr = RemoteImageDrawable().apply {
                    setBounds(0, 0, flagWidth, flagHeight)
                    setFallbackDrawable(ColorDrawable(0x1AFFFFFF))
                }
                // The image loads asynchronously at the exact pixel size; invalidating the
                // TextView on ready makes the span redraw with the loaded bitmap instead of the
                // fallback colour.
                dr.loadImageWithCallback(tv.context, ImageUrlUtils.getSpecifiedSizeUrl(location.nationalFlag, flagWidth, flagHeight), object : DrawableCallback {
                    override fun onPrepare() {}
                    override fun onReady(drawable: Drawable) {
                        tv.invalidate()
                    }
                })
                setSpan(BetterImageSpan(dr, BetterImageSpan.ALIGN_CENTER), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Offline users get elapsed time since lastOnlineTime; online users get the online label and a
     * 6 dp dot, except in heat-up, where the part is empty and gets filtered out.
     */
    private fun buildOnlineStatus(tv: TextView, item: PersonUserBase): CharSequence {
        val ssb = SpannableStringBuilder()
        val loginStatus = item.loginStatus ?: return ""
        loginStatus.apply {
            if (!online) {
                val status = lastOnlineTime
                ssb.append(formatLastOnline(System.currentTimeMillis() - status))
            } else if (online && !HeatUpVariant.isHeatUp) {
                ssb.append(NetworkStateHelper.context.getString(StringResourceIds3.common_online))
                val onlineRes = SpannableString("online").apply {
                    val draw = ResourcesCompat.getDrawable(tv.context.resources, DrawableResources2.background_similar_online, null)?.also {
                        it.setBounds(0, 0, dp(6), dp(6))
                    }
                    setSpan(BetterImageSpan(draw, BetterImageSpan.ALIGN_CENTER), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                ssb.append(" ").append(onlineRes)
            } else {
                return ""
            }
        }
        return ssb
    }

    // Anything a week or older (or outside the ranges below) is shown as "7 days ago".
    private fun formatLastOnline(time: Long): String = when {
        // Floor division: 1,799,999 ms gives "29" minutes; a negative value, as from a future
        // lastOnlineTime, falls through to the else branch.
        hourMillis > time && time >= 0 -> {
            NetworkStateHelper.context.getString(StringResourceIds3.common_minusAgo, (time / minuteMillis).toString())
        }
        dayMillis > time && time >= hourMillis -> {
            // For example, 5,400,000 ms (90 minutes) divides to 1 hour.
            NetworkStateHelper.context.getString(StringResourceIds3.common_hoursAgo, (time / hourMillis).toString())
        }
        weekMillis > time && time >= dayMillis -> {
            // The count is passed through String.format on the template rather than as a getString
            // argument.
            String.format(NetworkStateHelper.context.getString(StringResourceIds3.common_daysAgo), (time / dayMillis).toString())
        }
        else -> {
            NetworkStateHelper.context.getString(StringResourceIds3.common_daysAgo, "7")
        }
    }

    override fun getLayoutId() = LayoutRes5.layout_person_base_info2

    /**
     * The base class binds first, then signature views and the info line are refreshed; if
     * userBase is null, only the info line changes.
     */
    override fun bindMeta(meta: PersonUserBase, force: Boolean) {
        super.bindMeta(meta, force)
        meta.userBase?.apply {
            val isSignatureEmpty = signature.isNullOrEmpty()
            getBinding()?.apply {
                // The spacer and signature share one visibility, so an empty or null signature
                // leaves no gap.
                val vp = if (isSignatureEmpty) View.GONE else View.VISIBLE
                space.visibility = vp
                this.signature.visibility = vp
            }
            getBinding()?.signature?.text = signature ?: ""
            getBinding()?.signature?.apply {
                // HeatUpSelector chooses between 16 dp and 12 dp; adding 0.5 before truncation
                // rounds to the nearest pixel, e.g. 12 dp at density 2.75 gives 33.5, which
                // becomes 33.
                setMarginTop(
                    HeatUpSelector.select(
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics) + 0.5f).toInt(),
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, appDisplayMetrics) + 0.5f).toInt()
                    )
                )
            }
            getBinding()?.signatureIv?.apply {
                // The signature icon also needs the non-heat-up variant, so it can stay hidden
                // while the signature text shows.
                val vp = if (HeatUpVariant.isHeatUp || meta.userBase?.signature.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                visibility = vp
            }
        }
        getBinding()?.apply {
            buildInfoText(baseInfoContainer, meta)
        }
        // Flushes pending data-binding work so the views update within this call rather than on
        // the next frame.
        getBinding()?.executePendingBindings()
    }

}
