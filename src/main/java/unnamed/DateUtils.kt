/*
 * Converts a yyyy-MM-dd string into epoch milliseconds, returning 0 when the text cannot be
 * parsed.
 */
package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    fun parseDateToMillis(timeInFormat: String): Long {
        return try {
            val date =
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(timeInFormat) ?: return 0L
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.timeInMillis
        } catch (e: ParseException) {
            e.printStackTrace()
            // 0 is the failure value, so callers cannot tell a failed parse from the epoch itself.
            0L
        }
    }
}
