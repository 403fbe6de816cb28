/*
 * Creates a HeaderView for a fragment, with view models supplied by a factory that wraps the live
 * info layout binding.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.header.HeaderViewModelFactory

class HeaderPresenterFactory {
    fun createPresenter(host :Fragment, binding : LiveInfoLayoutBinding): HeaderView {
        val factory = HeaderViewModelFactory(binding)
        return HeaderView(host, factory)
    }
}
