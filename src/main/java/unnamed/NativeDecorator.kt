package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding

/**
 * Puts the page into the web container as the container is laid out, filling it.
 */
class NativeDecorator(private val binding: LiveInfoLayoutBinding, parent: FrameLayout) : ViewGroupHolder<FrameLayout>(parent) {

    override fun attachView(view: View) {
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
