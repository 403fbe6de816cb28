/*
 * Shows an incoming-call request in the top notify bar: bindMeta stores the decoded request and
 * fills the bar, and the click listener set up when the binding is created reads the stored
 * request at tap time.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.databinding.PushNotifyBarBinding
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import meta.RequestWrapper

/**
 * Top bar for a call that came in while the app was in the background. A tap opens the call
 * screen, as the callee notification does, and consumes the request.
 */
class RequestWrapperViewBinder(
    owner: LifecycleOwner,
    locator: ViewGroupHolder<FrameLayout>,
    private val touchCallback: TopBarFloatingCallback
) : PluginBase<PushNotifyBarBinding, DecodeResult<RequestWrapper>>(locator, owner) {

    /**
     * Null until the first bindMeta; a tap before that opens the call screen without consuming
     * anything.
     */
    private var wrapper: RequestWrapper? = null

    override fun onBindingCreated(binding: PushNotifyBarBinding) {
        super.onBindingCreated(binding)
        binding.topBar.callback = touchCallback
        binding.setClickListener(View.OnClickListener { view ->
            val context = view.context
            context.startActivity(Intent(context, VChatActivity::class.java).apply {
                // A non-activity context, such as the application, needs a new task to start an
                // activity.
                if (context !is android.app.Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
            wrapper?.let {
                (ServiceLocator.getService(PushDispatcher::class.java) as PushDispatcher<Any>).consume(it)
            }
        })
    }

    override fun bindMeta(meta: DecodeResult<RequestWrapper>, changed: Boolean) {
        super.bindMeta(meta, changed)
        wrapper = meta.data
        // The bar text is filled only once a binding exists; the stored request is kept either
        // way.
        getBinding()?.apply {
            setVariable(BR.request, meta.data.request)
            setPushContent(meta.showingContent.toString())
        }
    }

    override fun getLayoutId(): Int = LayoutIds2.layout_vchat_push
}
