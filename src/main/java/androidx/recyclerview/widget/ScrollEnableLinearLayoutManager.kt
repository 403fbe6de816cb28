package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet

/**
 * A LinearLayoutManager that tells its interceptor each time the list scrolls vertically, so a
 * page inside the list can let go of what it holds when the user pages on.
 */
class ScrollEnableLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    fun interface OnVerticalScrollInterceptor {
        fun onVerticalScroll()
    }

    private var interceptor: OnVerticalScrollInterceptor? = null

    fun setInterceptor(interceptor: OnVerticalScrollInterceptor?) {
        this.interceptor = interceptor
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        if (scrolled != 0) {
            interceptor?.onVerticalScroll()
        }
        return scrolled
    }
}
