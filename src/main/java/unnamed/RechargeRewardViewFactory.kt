package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.netease.bae.pay.impl.coin.AbsRechargeReward
import com.netease.bae.pay.impl.coin.CoinRechargeReward
import com.netease.bae.pay.impl.coin.FreeTimeChargeReward
import com.netease.bae.pay.impl.coin.LevelRechargeReward
import com.netease.bae.pay.impl.coin.MedalRechargeReward
import com.netease.bae.pay.impl.coin.VipRechargeReward
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.dp

/**
 * 充值奖励展示view
 */
fun AbsRechargeReward.buildRewardView(context: Context): LinearLayout {
    val root = LinearLayout(context)
    root.orientation = LinearLayout.VERTICAL
    root.gravity = Gravity.CENTER

    val span = ForegroundColorSpan(getAppColor(ColorIds.b_100))
    val boldSpan = StyleSpan(Typeface.BOLD)
    val icon: String
    val title: String
    val name: String
    when (this) {
        is MedalRechargeReward -> {
            title = context.getString(StringResources.common_medal)
            icon = this.imgUrl
            name = "x1"
        }

        is VipRechargeReward -> {
            title = context.getString(StringResources.common_vip)
            icon = "res:///${DrawableResources.icon_vip_reward}"
            name = this.days.toString() + context.getString(StringResources.common_days)
        }

        is LevelRechargeReward -> {
            title = context.getString(StringResources.common_exp)
            icon = "res:///${DrawableResources.icon_exp_reward}"
            name = "+${this.num}"
        }

        is CoinRechargeReward -> {
            title = context.getString(StringResources.common_coin)
            icon = "res:///${DrawableResources.icon_coin_reward}"
            name = " +${this.num}"
        }

        is FreeTimeChargeReward -> {
            // Video minutes take precedence: with videoTime 0 and voiceTime 30 the audio icon is
            // used and the name becomes "+30" followed by the minute string.
            val call = if (videoTime > 0) {
                icon = "res:///${DrawableResources.icon_free_video_reward}"
                videoTime
            } else {
                icon = "res:///${DrawableResources.icon_free_audio_reward}"
                voiceTime
            }
            title = ""
            name = "+$call" + context.getString(StringResources.common_minute)
        }

        else -> {
            // For an unknown reward type the caption is a single space, so both spans below cover
            // no characters.
            title = ""
            name = ""
            icon = ""
        }
    }
    // Network icons are 48dp so that they sit inside the 70dp frame; bundled icons fill the full
    // 70dp.
    val imgWidth = if (icon.startsWith("http")) {
        48.dp
    } else {
        70.dp
    }
    val imageView = SimpleDraweeView(context).apply drawee@{
        if (icon.startsWith("http")) {
            // 网络图片居中放在 70dp 的容器里
            ConstraintLayout(this.context).apply {
                // Constraining all four edges to the parent centers the drawee. The wrapper, not
                // the drawee, is what goes into root.
                addView(this@drawee, ConstraintLayout.LayoutParams(imgWidth, imgWidth).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                })
                root.addView(this, LinearLayout.LayoutParams(70.dp, 70.dp))
            }
        } else {
            // Bundled icons skip the wrapper and go straight into root at their full size.
            root.addView(this, ConstraintLayout.LayoutParams(imgWidth, imgWidth))
        }
    }
    ServiceLocator.instance.getService(IImage::class.java)
        .loadImage(imageView, icon)
    // E.g. title "VIP" and name "7days" give "VIP 7days": color on indices 0 to 3, then bold and
    // color from index 4 to the end.
    val charSequence = SpannableStringBuilder()
        .append("$title $name").apply {
            setSpan(span, 0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.apply {
            val index = title.length + 1
            val end = this.toString().length
            setSpan(boldSpan, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // A new ForegroundColorSpan is needed here, because setting the existing span object
            // again would move it off the title range rather than add a second span.
            setSpan(ForegroundColorSpan(getAppColor(ColorIds.b_100)), index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    TextView(context).apply {
        text = charSequence
        textSize = 12f
        includeFontPadding = false
        gravity = Gravity.CENTER
        root.addView(this)
    }
    return root
}
