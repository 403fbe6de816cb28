/*
 * Drives the face-match top-bar view as a PluginBase that binds DecodeResult<FaceMatchNotify> data
 * into FaceMatchTopBarBinding. bindMeta stores the latest notify, fills the binding, restarts the
 * avatar scroll and logs exposure. The click handler set in onBindingCreated sends accept and
 * refuse clicks, with that stored notify, to FaceMatchNotifyHandler. When the handler calls
 * dismiss, consumeNotify hands the stored notify to PushDispatcher.consume, the dispatcher on
 * which FaceMatchMessageObserver schedules notifies.
 */
package com.netease.bae.home.impl.match.facematch

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.home.FaceMatchNotify
import com.netease.bae.home.impl.databinding.FaceMatchTopBarBinding
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActivityProvider
import unnamed.LayoutRes4
import unnamed.MatchNotifyItem
import unnamed.ViewHost
import unnamed.PushDispatcher
import unnamed.ServiceLocator
import unnamed.TopBarFloatingCallback
import unnamed.ViewResourceIds

class FaceMatchNotifyPresenter(
    lifecycleOwner: LifecycleOwner,
    mediaSource: ViewHost,
    private val callback: TopBarFloatingCallback,
) : PluginBase<FaceMatchTopBarBinding, DecodeResult<FaceMatchNotify>>(mediaSource, lifecycleOwner) {

    /**
     * FaceMatchNotifyHandler has no fields, so one instance serves every bind.
     */
    private val handler = FaceMatchNotifyHandler()

    /**
     * This is null until the first bindMeta. A null item makes the handler return, so clicks
     * before then do nothing.
     */
    private var notify: FaceMatchNotify? = null

    override fun onBindingCreated(binding: FaceMatchTopBarBinding) {
        super.onBindingCreated(binding)
        binding.topBar.callback = callback
        binding.setClickHandler(View.OnClickListener { view ->
            when (view.id) {
                // The active activity is looked up at click time. Without one, the click does
                // nothing.
                ViewResourceIds.accept -> {
                    val activity = ServiceLocator.getService(
                        ActivityProvider::class.java
                    )?.nowActiveActivity
                    if (activity != null) {
                        // Clicks read the notify field when they fire, so they act on the latest
                        // bound notify.
                        accept(activity, notify) { consumeNotify() }
                    }
                }
                ViewResourceIds.refuse -> {
                    val activity = ServiceLocator.getService(
                        ActivityProvider::class.java
                    )?.nowActiveActivity
                    if (activity != null) {
                        refuse(activity, notify) { consumeNotify() }
                    }
                }
            }
        })
    }

    override fun onUnbind(binding: FaceMatchTopBarBinding) {
        super.onUnbind(binding)
        // Scrolling stops when the view is unbound, and the next bindMeta starts it again.
        binding.avatarsScroll.stopScroll()
    }

    override fun bindMeta(meta: DecodeResult<FaceMatchNotify>, changed: Boolean) {
        super.bindMeta(meta, changed)
        // The field is set before the binding is filled, so clicks from here on use the new
        // notify.
        notify = meta.data
        getBinding()?.apply {
            setFaceMatchNotify(meta.data)
        }
        getBinding()?.avatarsScroll?.apply {
            setImages(meta.data.avatarImgList)
            // Stopping before starting restarts the scroll even if one is already running for
            // earlier images.
            stopScroll()
            startScroll()
        }
        ServiceLocator.getService(
            ActivityProvider::class.java
        )?.nowActiveActivity?.apply {
            // Exposure is logged on every bindMeta, refreshes included.
            logExposure(this, meta.data)
        }
    }

    override fun getLayoutId(): Int = LayoutRes4.layout_face_match_notify

    /**
     * Accept maps to the handler's show, which checks media availability before starting a match.
     */
    fun accept(fragmentActivity: FragmentActivity, item: MatchNotifyItem?, dismiss: () -> Unit) {
        handler.show(fragmentActivity, item, dismiss)
    }

    fun refuse(fragmentActivity: FragmentActivity, item: MatchNotifyItem?, dismiss: () -> Unit) {
        handler.refuse(fragmentActivity, item, dismiss)
    }

    fun logExposure(fragmentActivity: FragmentActivity, item: MatchNotifyItem?) {
        handler.logExposure(fragmentActivity, item)
    }

    /**
     * Consumes the last bound notify. If nothing has been bound yet, nothing is consumed.
     */
    fun consumeNotify() {
        notify?.apply {
            (ServiceLocator.getService(PushDispatcher::class.java) as PushDispatcher<Any>).consume(this)
        }
    }
}
