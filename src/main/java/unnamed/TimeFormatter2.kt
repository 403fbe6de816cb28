/*
 * Formats second counts as clock strings and epoch-millisecond times as chat-style labels. The
 * date helpers take local midnight from Calendar.getInstance(), treat the 24 hours before it as
 * yesterday, and choose a branch by comparing the time against those bounds. Word labels come from
 * the app's string resources, and numeric patterns use Locale.US. Every call builds its own
 * SimpleDateFormat, so nothing is shared between calls.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimeFormatter2 {

    companion object {
        //转换秒数
        @JvmStatic
        fun formatSeconds(second: Int, needUnit: Boolean = true): String {
            // Zero returns "00:00" even when needUnit is true, so it never shows as "00s".
            if (second == 0) {
                return "00:00";
            }
            val builder = StringBuilder()

            when (second) {
                in 0..59 -> {
                    // Under a minute, 7 gives "07s" with the unit, or "00:07" without it, with the
                    // prefix inserted at the front.
                    builder.append(if (second < 10) "0$second" else second)
                    if (needUnit) {
                        builder.append("s")
                    } else {
                        builder.insert(0, "00:")
                    }
                }
                in 60..3599 -> {
                    // No unit is added here: 125 gives minute 2 and second 5, so "02:05".
                    val minute = second / 60
                    val second1 = second % 60
                    builder.append(if (minute < 10) "0$minute" else minute)
                    builder.append(":")
                    builder.append(if (second1 < 10) "0$second1" else second1)
                }
                else -> {
                    // From one hour up, 3725 gives "01:02:05". Hours are not capped, so 360000
                    // gives "100:00:00".
                    val hour = second / 3600
                    builder.append(if (hour < 10) "0$hour" else hour)
                    builder.append(":")
                    val minute = second % 3600 / 60
                    val second1 = second % 3600 % 60
                    builder.append(if (minute < 10) "0$minute" else minute)
                    builder.append(":")
                    builder.append(if (second1 < 10) "0$second1" else second1)
                }
            }
            return builder.toString()
        }

        /**
         * 今天：一分钟内（或晚于当前时间）显示刚刚，一小时内显示几分钟前，否则HH:mm
         * 昨天：昨天HH:mm
         * 今年：MM.dd
         * 往年：yyyy.MM.dd
         * */
        @JvmStatic
        fun formatChatTime(originalTime: Long): String {
            // now is taken before the calendar is rolled back to midnight, because the same
            // instance is then mutated.
            val today = Calendar.getInstance()
            val now = today.timeInMillis
            var timeFormat = "HH:mm"
            today.set(Calendar.HOUR_OF_DAY, 0)
            today.set(Calendar.MINUTE, 0)
            today.set(Calendar.SECOND, 0)
            today.set(Calendar.MILLISECOND, 0)
            val startTime = today.timeInMillis

            // Start of yesterday, a fixed 86,400,000 ms before today's midnight.
            val yes = startTime - 24 * 60 * 60 * 1000

            // The time of day is already zeroed, so moving to January 1 yields the start of the
            // current year.
            today.set(Calendar.MONTH, 0)
            today.set(Calendar.DAY_OF_MONTH, 1)
            val firstTimeOfYear = today.timeInMillis
            return when {
                now - originalTime < 0 -> ApplicationWrapper.getInstance().getString(
                    StringResourceIds4.common_justNow
                )
                originalTime >= startTime -> when {
                    now - originalTime < 60000 -> ApplicationWrapper.getInstance().getString(
                            StringResourceIds4.common_justNow
                        )
                    // Minutes are truncated: 150,000 ms ago gives 2.
                    now - originalTime < 60 * 60 * 1000 -> {
                        val min = (now - originalTime) / 60000
                        ApplicationWrapper.getInstance()
                            .getString(StringResourceIds4.common_minusAgo, min.toString())
                    }
                    else -> SimpleDateFormat(timeFormat, Locale.US).format(Date(originalTime))
                }
                originalTime >= yes -> {
                    // The yesterday label is joined to the HH:mm text with no separator between
                    // them.
                    SimpleDateFormat(timeFormat, Locale.US).format(Date(originalTime))
                        .let { ApplicationWrapper.getInstance().getString(StringResourceIds4.common_yesterday) + it }
                }
                originalTime >= firstTimeOfYear -> SimpleDateFormat("MM.dd", Locale.US).format(
                    Date(originalTime)
                )
                else -> SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date(originalTime))
            }
        }

        /**
         * duration is in seconds, and the hour part appears only when above zero: 3725 gives
         * "01:02:05", 125 gives "02:05" and 0 gives "00:00".
         */
        @JvmStatic
        fun formatDuration(duration: Long): String {
            val hour = duration / 3600
            val minute = (duration - hour * 3600) / 60
            val second = duration - hour * 3600 - minute * 60

            val durationBuilder = StringBuilder(20)

            if (hour > 0) {
                if (hour < 10) {
                    durationBuilder.append("0").append(hour).append(":")
                } else {
                    durationBuilder.append(hour).append(":")
                }
            }
            // Minutes are always printed and padded to two digits, even when zero.
            if (minute < 10) {
                durationBuilder.append("0").append(minute)
                durationBuilder.append(":")
            } else {
                durationBuilder.append(minute)
                durationBuilder.append(":")
            }

            if (second < 10) {
                durationBuilder.append("0").append(second)
            } else {
                durationBuilder.append(second)
            }

            return durationBuilder.toString()
        }

        /**
         * 今天只展示时间
         * 昨天显示昨天
         * 更早显示日期
         */
        @JvmStatic
        fun formatRelativeDate(originalTime: Long): String {
            val today = Calendar.getInstance()

            today.set(Calendar.HOUR_OF_DAY, 0)
            today.set(Calendar.MINUTE, 0)
            today.set(Calendar.SECOND, 0)
            today.set(Calendar.MILLISECOND, 0)
            val startTime = today.timeInMillis

            val yes = startTime - 24 * 60 * 60 * 1000

            today.set(Calendar.MONTH, 0)
            today.set(Calendar.DAY_OF_MONTH, 1)

            return when {
                // Times later than now also land here and show HH:mm.
                originalTime >= startTime -> SimpleDateFormat(
                    "HH:mm", Locale.US
                ).format(Date(originalTime))

                // Yesterday shows only the label, without a time.
                originalTime >= yes -> ApplicationWrapper.getInstance().getString(StringResourceIds4.common_yesterday)

                else -> SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date(originalTime))
            }
        }

        @JvmStatic
        fun formatRelativeDateTime(time: Long): String {
            val date = Date(time)
            val dateStr: String
            val c = Calendar.getInstance()
            c[Calendar.HOUR_OF_DAY] = 0
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            val todayMills = c.timeInMillis
            val yesterdayMills = todayMills - 24 * 60 * 60 * 1000
            // Today and yesterday use word labels, and older times use the medium US date form of
            // abbreviated month, day and year. HH:mm is always appended after a space.
            dateStr = when {
                time >= todayMills -> {
                    ApplicationWrapper.getInstance()
                        .getString(StringResourceIds4.common_today)
                }
                time >= yesterdayMills -> {
                    ApplicationWrapper.getInstance()
                        .getString(StringResourceIds4.common_yesterday)
                }
                else -> {
                    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(date)
                }
            }
            val timeStr = SimpleDateFormat("HH:mm", Locale.US).format(date)
            return "$dateStr $timeStr"
        }

        /**
         * 是否早于当前时间一天之后
         * */
        @JvmStatic
        fun isWithinOneDay(time: Long): Boolean {
            val now = System.currentTimeMillis()
            // True for every past time and for future times less than 24 hours ahead: now plus 23
            // hours gives true, now plus 25 hours gives false.
            return time - now < 24 * 60 * 60 * 1000
        }
    }
}
