package unnamed

import android.widget.TextView
import androidx.annotation.StringRes
import com.netease.cloudmusic.bottom.CommonDialogFragment

/**
 * What an editor dialog shows with its input: the text resource that names what to type.
 */
class KeyboardConfig(@StringRes val resId: Int = 0) {

    /**
     * Puts the text into the input of [dialog]; a zero resId leaves the input as it is.
     */
    fun bind(dialog: CommonDialogFragment, textView: TextView) {
        if (resId != 0) {
            textView.setText(resId)
        }
    }
}
