package unnamed

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Number texts with a fixed count of decimals, always with "." as the separator.
 */
object DecimalFormatter {
    /** One decimal: 12.34f gives "12.3" and 5f gives "5.0". */
    fun formatOneDecimal(value: Float): String {
        return DecimalFormat("0.0", DecimalFormatSymbols(Locale.US)).format(value.toDouble())
    }
}
