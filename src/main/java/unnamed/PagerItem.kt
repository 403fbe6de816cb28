package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px

/**
 * The page indicator of a looping pager: the view to add, how to lay it out, and the page events
 * it follows.
 */
interface PagerItem {
    fun getView(): View

    fun getLayoutParams(): ViewGroup.LayoutParams?

    fun initPageCount(pageCount: Int) {}

    fun onPageScrolled(position: Int, positionOffset: Float, @Px positionOffsetPixels: Int) {}

    fun onPageSelected(position: Int) {}

    fun onPageScrollStateChanged(state: Int) {}
}
