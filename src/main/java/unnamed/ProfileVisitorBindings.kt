/*
 * Data-binding adapters for a profile's visitor info. One formats the view count into a string
 * resource. The other turns the latest visit time into a relative label, measured against the
 * device clock.
 */
package unnamed

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.netease.bae.profile.meta.ViewInfo

@SuppressLint("SetTextI18n")
object ProfileVisitorBindings {

    @JvmStatic
    @BindingAdapter("visitorCount")
    fun setVisitorCount(tv: TextView, info: ViewInfo?) {
        // A null info leaves the view's existing text unchanged.
        info?.let {
            tv.text = String.format(
                tv.context.getString(ProfileStringRes.mineProfile_visitedTimes),
                it.viewCount.toString()
            )
        }
    }

    @JvmStatic
    @BindingAdapter("visitorTime")
    fun setVisitorTime(tv: TextView, info: ViewInfo?) {
        info?.let {
            // Up to 60,000 ms (or a time ahead of the clock) is just now, then minutes up to an hour, hours up to a day, days
            // up to 30; counts truncate, so 150,000 ms shows 2 minutes.
            val diff = System.currentTimeMillis() - info.latestTime
            // Each upper edge is inclusive. Exactly 3,600,000 ms still reads 60 minutes, exactly
            // 86,400,000 ms reads 24 hours, and 60,001 ms is the first value to read 1 minute.
            tv.text =
                if (diff < 60 * 1000 + 1) {
                    tv.context.getString(ProfileStringRes.common_justNow)
                } else if (diff > 60 * 1000 && diff <= 60 * 60 * 1000L) {
                    String.format(
                        tv.context.getString(ProfileStringRes.common_minusAgo),
                        (diff / (60 * 1000L)).toInt().toString()
                    )
                } else if (diff > 60 * 60 * 1000 && diff <= 24 * 60 * 60 * 1000L) {
                    String.format(
                        tv.context.getString(ProfileStringRes.common_hoursAgo),
                        (diff / (60 * 60 * 1000L)).toInt().toString()
                    )
                } else if (diff > 24 * 60 * 60 * 1000 && diff <= 30 * 24 * 60 * 60 * 1000L) {
                    String.format(
                        tv.context.getString(ProfileStringRes.common_daysAgo),
                        (diff / (24 * 60 * 60 * 1000L)).toString()
                    )
                } else {
                    // Anything older than 30 days is capped at the 30-day label instead of showing
                    // its real count.
                    String.format(tv.context.getString(ProfileStringRes.common_daysAgo), "30")
                }
        }
    }
}
