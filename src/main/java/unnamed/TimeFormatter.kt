/*
 * Formats seconds as minutes:seconds with two-digit seconds; minutes are neither padded nor split
 * into hours, so 5 gives 00:05, 65 gives 1:05 and 3725 gives 62:05.
 */
package unnamed

/**
 * 时间格式化：
 * 00:00
 */
class TimeFormatter {
    companion object {
        @JvmStatic
        fun formatRemainTime(remainTime: Long): String {
            return if (remainTime < 60) {
                "00:" + (remainTime / 10).toString() + remainTime % 10
            } else {
                (remainTime / 60).toString() + ":" + remainTime % 60 / 10 + remainTime % 60 % 10
            }
        }
    }
}
