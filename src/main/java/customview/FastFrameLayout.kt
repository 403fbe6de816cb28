package customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root of the home screen. It starts idle and is switched to working once the home content
 * (the home or city tab) is created; switching on lays its children out again.
 */
class FastFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var isWorking = false
        private set

    fun setWorking(working: Boolean) {
        if (isWorking == working) return
        isWorking = working
        if (working) requestLayout()
    }
}
