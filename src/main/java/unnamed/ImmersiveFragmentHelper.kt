/*
 * Applies toolbar immersion to a fragment's content view through inherited ToolbarImmersionHelper
 * steps, driven by builder B. bindView initializes the toolbar and wraps the view. It sets up the
 * status bar only when navigation is enabled, applies the builder and returns the wrapped view. A
 * null view comes back unchanged.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.common.framework2.base.CommonFragment
import com.netease.cloudmusic.immersive.ToolbarImmersionHelper

class ImmersiveFragmentHelper<T, B>(
    private val activity: FragmentActivity? = null
) : ToolbarImmersionHelper<T, B>()
where T : CommonFragment, T : ImmersiveHost, B : ToolbarController<T> {

    fun bindView(builder: B, contentView: View?): View? {
        if (contentView != null) {
            initToolbar(builder, contentView)
            val processedView: View? = wrapWithToolbarLayout(contentView)
            if (builder.navigationEnabled) {
                setupStatusBar(builder, contentView)
            }
            applyBuilder(builder)
            return processedView
        }
        return contentView
    }

    override fun obtainInflater(contentView: View?): LayoutInflater {
        // Throws NullPointerException if contentView is null.
        return LayoutInflater.from(contentView!!.context)
    }
}
