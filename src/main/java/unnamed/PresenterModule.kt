/*
 * Builds the bottom bar of a live info screen for a fragment, handing it a holder that places the
 * bar's view into the binding's live container.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding

class PresenterModule {

    /**
     * The bar goes into binding.liveContainer, held to the bottom of it across its whole width.
     */
    fun provideBottomBarView(host: Fragment, binding: LiveInfoLayoutBinding): BottomBarView {
        return BottomBarView(host, object : ViewGroupHolder<ConstraintLayout>(binding.liveContainer) {
            override fun attachView(view: View) {
                // The view must already carry ConstraintLayout.LayoutParams; null or any other
                // params type throws at this cast.
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                container.addView(view, params)
            }
        })
    }
}
