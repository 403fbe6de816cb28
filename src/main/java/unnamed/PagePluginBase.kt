/*
 * Abstract PluginBase for page plugins hosted by a FragmentActivity, with empty hooks for page
 * show and hide, profile and query changes and icon clicks that subclasses override as needed.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.structure.plugin.PluginBase

abstract class PagePluginBase<T : ViewDataBinding, P>(
    host: FragmentActivity,
    locator: ViewGroupHolder<*>,
    source: Int,
) : PluginBase<T, P>(
    locator,
    host,
) {
    open fun onPageShow() {

    }


    open fun onPageHide() {

    }

    open fun onProfileChanged(target: Profile) {

    }

    open fun onQueryChanged(query: String?) {

    }

    open fun onIconClick(icon: String, target: Profile) {

    }
}
