/*
 * Data-binding adapter for the charmValue attribute: values below 10000 show as plain digits,
 * larger ones as thousands rounded up to at most two decimals with a k suffix.
 */
package unnamed

import android.widget.TextView
import androidx.databinding.BindingAdapter
import java.math.RoundingMode
import java.text.DecimalFormat

object CharmBindingAdapter {
    @JvmStatic
    @BindingAdapter(value = ["charmValue"])
    fun setCharmValue(textView: TextView, charm: Long) {
        textView.text = if (charm < 10000) {
            charm.toString()
        } else {
            val format = DecimalFormat("#.##")
            // CEILING rounds away from zero, so 12341 becomes 12.341 and shows as 12.35k; 10000
            // shows as 10k because the pattern drops zero decimals.
            format.roundingMode = RoundingMode.CEILING
            String.format("%sk", format.format(charm / 1000.toDouble()))
        }
    }
}
