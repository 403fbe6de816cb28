/*
 * Shows one decoded push message as a top-bar item. bindMeta puts the message into the layout
 * binding. A click routes to the message's resUrl and then releases the message through the
 * PushDispatcher service. Once the binding exists, the item listens for close-top-bar events and
 * hides itself when an event carries true.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.ItemAvatarInfoBinding
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase

class DecodeResultCell(owner: LifecycleOwner, locator: ViewHost)
    : PluginBase<ItemAvatarInfoBinding, DecodeResult<ReceivedPushViewMeta>>(locator, owner) {

    /**
     * Null and false signals are ignored, and runCatching swallows any exception thrown while
     * hiding.
     */
    private fun refreshOnSignal(b1: Boolean?) {
        if (b1 == true) {
            runCatching { showOrHide(false) }
        }
    }

    /**
     * Routing runs first, then the message is handed back to the dispatcher with an unchecked cast
     * to its meta type.
     */
    private fun onContentClicked(meta: DecodeResult<ReceivedPushViewMeta>, view: View) {
        KRouter.routeInternal(view.context, meta.data.resUrl)
        @Suppress("UNCHECKED_CAST")
        (ServiceLocator.instance.getService(PushDispatcher::class.java) as PushDispatcher<ReceivedPushViewMeta>).releaseSingle(meta.data)
    }

    public override fun onBindingCreated(binding: ItemAvatarInfoBinding) {
        super.onBindingCreated(binding)
        ServiceLocator.instance.getService(IEventCenter::class.java).of(TopBarEvents::class.java).closeTopBar().observeNoSticky(lifecycleOwner()) { b -> refreshOnSignal(b) }
    }

    public override fun bindMeta(meta: DecodeResult<ReceivedPushViewMeta>, changed: Boolean) {
        super.bindMeta(meta, changed)
        boundBinding?.info = meta.data
        // The listener captures this meta, so each rebind replaces it with one for the new
        // message.
        boundBinding?.root?.setOnClickListener { view -> onContentClicked(meta, view) }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_push_normal_topbar
    }

}
