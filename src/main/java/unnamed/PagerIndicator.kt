/*
 * Contract for a pager indicator view; implementers must supply getView and
 * onPageScrollStateChanged, while the other callbacks do nothing by default.
 */
package unnamed

import android.view.View
import androidx.annotation.Px

interface PagerIndicator {
    fun getView(): View

    fun initPageCount(count: Int) {
    }

    fun onPageScrolled(position: Int, positionOffset: Float, @Px offsetPixels: Int) {
    }

    fun onPageSelected(position: Int) {
    }

    fun onPageScrollStateChanged(state: Int)
}
