/*
 * Shows the common loading layout while the activity-scoped FeedDetailViewModel's feed source is
 * loading and its placeholder flag is true. The check runs only when the feed source mediator
 * emits, observed with the fragment as owner, so a placeholder change alone does not update
 * visibility.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.databinding.EmptyStateListBinding
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

class LoadingPlugin(host: Fragment, locator: ViewHost) :
    PluginBase<EmptyStateListBinding, Any>(locator, host) {

    init {
        val activity = host.requireActivity()
        val model =
            ViewModelProvider(activity).get(FeedDetailViewModel::class.java)
        model.feedInfoSource.mediator.observe(host) {
            // A placeholder flag that has no value counts as false, which keeps the loading view
            // hidden.
            val visible = model.placeholderVisible.value ?: false
            showOrHide(it.isLoading && visible)
        }
    }

    override fun getLayoutId() = FeedLayoutIds.layout_common_loading
}
