/*
 * Binds a profile-card message to a MsgUserCardBinding layout. render picks gender-specific art
 * and title, fills a subtitle from job or height, then sets a badge icon and coloured feature
 * text. It shows up to three topic tags and, when the album has at least two entries, fills up to
 * five photo views with rounded outer corners. For feature types 1 and 2 the text goes through
 * getRealShowContent, getLocationName and getAreaInMiddleEast, which may prepend a remotely loaded
 * flag image span that FlagImageCallback redraws once loaded. onDetach hides the photo row, and
 * render makes it visible again only in the multi-photo branch.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.generic.RoundingParams
import com.facebook.widget.text.span.BetterImageSpan
import com.netease.appcommon.ui.BindingAdapters
import com.netease.bae.message.databinding.MsgUserCardBinding
import com.netease.bae.message.impl.message.MessageCardNotice
import com.netease.bae.user.i.meta.Location
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.setMarginBottom
import com.netease.play.drawable.RemoteImageDrawable
import unnamed.ColorRes2
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.RtlUtils
import unnamed.StringResources3
import unnamed.withColor

class MessageCardVH(
    val binding: MsgUserCardBinding
) : MsgDetailBaseHolder<MessageCardNotice>(binding) {

    /**
     * Read once at construction, so the layout's own bottom margin can be restored after the
     * single-photo branch has overridden it with 20dp; it is 0 when the params carry no margins.
     */
    private val tagBottomMargin =
        (binding.tagLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

    override fun onDetach() {
        super.onDetach()
        // Hiding the photo row here means a recycled holder bound to a card with fewer than two
        // album entries does not show stale photos.
        binding.headerLayout.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun render(
        item: MessageCardNotice,
        position: Int,
        listener: ItemClickListener<MessageCardNotice>?
    ) {
        super.render(item, position, listener)
        val userCard = item.attachment
        // Only gender 2 selects the girl assets and female title; any other value, including
        // unknown ones, gets the boy assets.
        when (userCard.gender) {
            2 -> {
                binding.bottomDivider.setBackgroundResource(DrawableIds2.line_3)
                binding.coverImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds2.group_girl)?.apply {
                    this.isAutoMirrored = true
                })
                binding.contentLayout.background = ContextCompat.getDrawable(context, DrawableIds2.card_back_girl)
                binding.countText.text =
                    context.getString(StringResources3.message_femaleProfileCardTopicTitle)
            }
            else -> {
                binding.bottomDivider.setBackgroundResource(DrawableIds2.line_3_boy)
                binding.coverImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds2.group_34)?.apply {
                    this.isAutoMirrored = true
                })
                binding.contentLayout.background = ContextCompat.getDrawable(context, DrawableIds2.card_back_boy)
                binding.countText.text =
                    context.getString(StringResources3.message_maleProfileCardTopicTitle)
            }
        }
        binding.nameText.text = userCard.age
        // Job takes priority over height. Height is shown only when job is null or empty, for
        // example job null and height 170 gives "170cm". With neither, both subtitle and divider
        // are hidden.
        if (userCard.job.isNullOrEmpty() && userCard.height == 0L) {
            binding.subtitleText.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else if (userCard.job.isNullOrEmpty()) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.subtitleText.text = "${userCard.height}cm"
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.subtitleText.text = userCard.job
        }
        // A null commonFeature or an unlisted type falls through to the heart icon.
        binding.badgeImage.setImageDrawable(ContextCompat.getDrawable(context, when (userCard.commonFeature?.type) {
            1, 2 -> DrawableIds2.location
            3 -> DrawableIds2.card_sign
            4 -> DrawableIds2.card_time
            else -> DrawableIds2.card_heart
        }))
        // Only needColor == 1 gives yellow; 0, other values or a null feature give the dimmer
        // white. A null content string leaves the text null.
        if (userCard.commonFeature?.needColor == 1) {
            binding.timeText.text =
                getRealShowContent(binding.timeText, userCard)?.withColor(context.resources.getColor(ColorRes2.yellow))
        } else {
            binding.timeText.text =
                getRealShowContent(binding.timeText, userCard)?.withColor(context.resources.getColor(ColorRes2.white99))
        }
        // All three tag views are cleared first because the holder is reused; otherwise a shorter
        // topic list would leave the previous card's tags behind, e.g. two topics leave statusText
        // empty.
        binding.priceText.text = ""
        binding.levelText.text = ""
        binding.statusText.text = ""
        userCard.recommendTopicList?.let {
            val tagList = it
            if (tagList.size > 0) {
                binding.priceText.text = "#${tagList[0]}#"
            }
            if (tagList.size > 1) {
                binding.levelText.text = "#${tagList[1]}#"
            }
            if (tagList.size > 2) {
                binding.statusText.text = "#${tagList[2]}#"
            }
        }
        // A null album counts as zero photos.
        if ((userCard.album?.size ?: 0) < 2) {
            //图片小于2个，间距加大
            binding.tagLayout.setMarginBottom(DimensionUtils.dpToPx(20f))
        } else {
            binding.tagLayout.setMarginBottom(tagBottomMargin)
            // Fresco's corner order is top-left, top-right, bottom-right, bottom-left, so
            // startParam rounds the right-hand corners and endParam the left-hand ones; RTL swaps
            // which end gets which, keeping the outer corners rounded.
            val startParam = RoundingParams.fromCornersRadii(
                0f,
                33f,
                33f,
                0f,
            )
            val endParam = RoundingParams.fromCornersRadii(
                33f,
                0f,
                0f,
                33f,
            )
            binding.headerLayout.visibility = View.VISIBLE
            // The avatar comes first, then album URLs; nulls and duplicates are dropped and at
            // most five remain. For example, avatar A and album [A, B] give [A, B], so the list
            // can be shorter than the album.
            val urlList = (listOf(userCard.avatarImgUrl) + (userCard.album?.map { it.imgUrl } ?: listOf())).filterNotNull().distinct().take(5)
            val viewList = listOf(
                binding.photoView1,
                binding.photoView2,
                binding.photoView3,
                binding.photoView4,
                binding.photoView5
            )
            // With a single URL, index 0 is also the last, so the first branch applies and that
            // photo gets only the last-photo corners.
            urlList.forEachIndexed { index, cover ->
                if (index == urlList.size - 1) {
                    viewList[index].hierarchy.setRoundingParams(if (RtlUtils.isRtl()) endParam else startParam)
                } else if(index == 0) {
                    viewList[index].hierarchy.setRoundingParams(if (RtlUtils.isRtl()) startParam else endParam)
                }
                viewList[index].visibility = View.VISIBLE
                // Each URL is requested at 70dp square through shrinkImage.
                BindingAdapters.setSrc(viewList[index], shrinkImage(cover))
            }
            // Views beyond the URL count are hidden so a reused holder shows no leftover photos.
            viewList.drop(urlList.size).forEach { it.visibility = View.GONE }
        }
    }

    /**
     * Only a non-null location with middleEastCountry set builds flag and area text. Every other
     * case, and an empty area result, returns the feature content instead.
     */
    private fun getLocationName(view: TextView, item: UserIMCardInfo): CharSequence? {
        val location = item.location
        if (location == null) {
            return item.commonFeature?.content
        } else {
            return if (item.middleEastCountry) {
                getAreaInMiddleEast(view, location).ifEmpty { item.commonFeature?.content }
            } else {
                item.commonFeature?.content
            }
        }
    }

    private fun getAreaInMiddleEast(view: TextView, location: Location): CharSequence {
        val ssb = SpannableStringBuilder()
        // Both parts give "city, country"; otherwise whichever one is non-empty is used, or ""
        // when neither is.
        val locationTxt = when {
            location.country.isNotEmpty() && location.city.isNotEmpty() -> "${location.city}, ${location.country}"
            location.country.isNotEmpty() -> location.country
            location.city.isNotEmpty() -> location.city
            else -> ""
        }
        // Empty parts are dropped and the rest are joined by two spaces, so a flag plus country
        // gives flag, two spaces, country, while text alone gets no separator.
        listOf(getNationalFlagSpan(view, location), locationTxt).filter { it.isNotEmpty() }.let { sets ->
            sets.forEach {
                ssb.append(it)
                if (it != sets.last()) {
                    ssb.append("  ")
                }
            }
        }
        return ssb
    }

    /**
     * An empty flag URL gives "", which the caller's filter removes. Otherwise a placeholder word
     * carries an image span whose drawable loads asynchronously at 15x10dp, with a ColorDrawable
     * fallback, and FlagImageCallback invalidates the TextView when it arrives.
     */
    private fun getNationalFlagSpan(view: TextView, location: Location): CharSequence {
        if (location.nationalFlag.isEmpty()) return ""
        val text = SpannableString("nationalFlag")
        val width = DimensionUtils.dpToPx(15f)
        val height = DimensionUtils.dpToPx(10f)
        val drawable = RemoteImageDrawable().also {
            it.setBounds(0, 0, width, height)
            it.setFallbackDrawable(ColorDrawable(0x1affffff))
            it.loadImageWithCallback(
                view.context,
                ImageUrlUtils.getSpecifiedSizeUrl(
                    location.nationalFlag,
                    width,
                    height
                ),
                FlagImageCallback(view)
            )
        }
        // The span covers 0 to 12, exactly the length of "nationalFlag", so the whole placeholder
        // is replaced by the flag image.
        text.setSpan(BetterImageSpan(drawable, BetterImageSpan.ALIGN_CENTER),
            0,
            12,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return text
    }

    private fun getRealShowContent(view: TextView, data: UserIMCardInfo): CharSequence? {
        return when (data.commonFeature?.type) {
            1, 2 -> getLocationName(view, data)
            else -> data.commonFeature?.content
        }
    }

    /**
     * An empty URL stays empty; otherwise it is resized to 70dp square, and a null result from the
     * resizer becomes "".
     */
    private fun shrinkImage(url: String): String {
        if (url.isEmpty()) {
            return ""
        }
        return ImageUrlUtils.getSpecifiedSizeUrl(url, 70f.dp(), 70f.dp()).orEmpty()
    }

}
