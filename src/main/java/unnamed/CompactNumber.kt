package unnamed

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Format Int value to a number string, which is:
 *
 *  * `0`~`999` to string value directly e.g. `1` to `"1"` and `12` to `"12"` etc.
 *  * `1000`+ to thousand level and rounding to 1 decimal digit e.g. `1234` to `"1.2K"`.
 *  * `1000000`+ to million level and rounding to 2 decimal digit e.g. `1234567` to `"1.23M"`
 *  * Negative number always format to `0`
 *
 * */
class CompactNumber {
    companion object {
        @JvmStatic
        fun format(number: Int): String {
            return if (number < 0) {
                "0"
            } else if (number < 1000) {
                number.toString()
            } else if (1000 <= number && number < 1000_000) {    // 千
                String.format(
                    Locale.US, "%sK", formatDecimal(number.toDouble() / 1_000, 1)
                )
            } else {  // 100 万
                String.format(
                    Locale.US, "%sM", formatDecimal(number.toDouble() / 1_000_000)
                )
            }
        }

        /**
         * Truncates instead of rounding, and '#' drops trailing zeros, e.g. 1.50 gives "1.5" and
         * 2.0 gives "2". Locale.US keeps '.' as the separator.
         */
        fun formatDecimal(num: Double, bit: Int = 2): String {
            val str = StringBuilder("0.")
            for (i in 1..bit) {
                str.append("#")
            }
            val decimalFormat = DecimalFormat(
                str.toString(),
                DecimalFormatSymbols.getInstance(Locale.US)
            ).apply {
                roundingMode = RoundingMode.FLOOR
            }
            return decimalFormat.format(num)
        }
    }
}
