package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.TopBarFloatingBinding
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * The picture form of a received push in the top bar: a background image with a title, a text and
 * an action button. The button routes to the push's page; the close icon only dismisses the push.
 * Both release the push from the dispatcher.
 */
class TopBarResultCell(owner: LifecycleOwner, locator: ViewHost)
    : PluginBase<TopBarFloatingBinding, DecodeResult<ReceivedPushViewMeta>>(locator, owner) {

    private fun refreshOnSignal(close: Boolean?) {
        // Null and false signals are ignored.
        if (close == true) {
            runCatching { showOrHide(false) }
        }
    }

    private fun onClicked(meta: DecodeResult<ReceivedPushViewMeta>, view: View) {
        if (view !== boundBinding?.closeIcon) {
            KRouter.routeInternal(view.context, meta.data.resUrl)
        }
        @Suppress("UNCHECKED_CAST")
        (ServiceLocator.instance.getService(PushDispatcher::class.java) as PushDispatcher<ReceivedPushViewMeta>).releaseSingle(meta.data)
    }

    public override fun onBindingCreated(binding: TopBarFloatingBinding) {
        super.onBindingCreated(binding)
        ServiceLocator.instance.getService(IEventCenter::class.java).of(TopBarEvents::class.java).closeTopBar().observeNoSticky(lifecycleOwner()) { b -> refreshOnSignal(b) }
    }

    public override fun bindMeta(meta: DecodeResult<ReceivedPushViewMeta>, changed: Boolean) {
        super.bindMeta(meta, changed)
        boundBinding?.setBannerState(meta.data)
        // Rebound on every update so a click uses the latest meta.
        boundBinding?.setClickListener(View.OnClickListener { view -> onClicked(meta, view) })
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_push_pic_topbar
    }
}
