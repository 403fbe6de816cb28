/*
 * Shows the pet icon as a clickable pendant in the live room. Data flows from the shared view
 * model's liveState into bindEntry, which loads the icon image. Once the final bitmap is set, the
 * icon bounces and the view model is asked to show a bubble, but only if the current status text
 * is not empty. A click logs an event and opens a mapped web page.
 */
package com.netease.cloudmusic.live.demo.room.pets

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.Fragment
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.core.ExecutorSupplier
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.PictureContainerBinding
import com.netease.cloudmusic.live.demo.utils.routeWithLiveInfo
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.BaseControllerListener
import unnamed.LayoutIds
import unnamed.ViewHost
import unnamed.PetsPendentState
import unnamed.ServiceLocator

class PetsPendentEntry(host: Fragment, locator: ViewHost) :
    PluginBase<PictureContainerBinding, Any>(locator, host) {

    /**
     * Comes from a shared instance, so other users of PetsPendentViewModel see the same state.
     */
    private val viewModel: PetsPendentViewModel by lazy { PetsPendentViewModel.getInstance() }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_pets_pendent_entry
    }

    override fun onBind(binding: PictureContainerBinding) {
        super.onBind(binding)
        // Observation is bound to lifecycleOwner(), so updates stop once that owner is
        // destroyed.
        viewModel.liveState.observe(lifecycleOwner()) { state -> bindEntry(state) }
    }

    override fun onBindingCreated(binding: PictureContainerBinding) {
        super.onBindingCreated(binding)
        ActionEvent.impress().doLog { setMspm("26.P57.S000.M000.K423.23152") }
        binding.picture.setOnClickListener(::onPendentClick)
    }

    private fun bindEntry(state: PetsPendentState) {
        // A state with no data leaves the previous image in place.
        val info = state.getData() ?: return
        // Without a pet icon URL, nothing loads and neither the bounce nor the bubble is
        // triggered.
        info.petIcon?.let {
            val iImage = ServiceLocator.getService(IImage::class.java)
            iImage.loadImage(
                getBinding()?.picture, it,
                object : BaseControllerListener() {
                    override fun onFinalBitmapSet(
                        bitmap: Bitmap?,
                        bitmapCreator: PlatformBitmapFactory?,
                        callerContext: ExecutorSupplier?,
                    ) {
                        super.onFinalBitmapSet(bitmap, bitmapCreator, callerContext)
                        // This reads the view model's current state, not the state passed to
                        // bindEntry, so a newer update decides whether the bounce and bubble
                        // happen.
                        val entry = viewModel.state.getData()
                        // Bounce the pet icon only when there is a status to show.
                        if (!entry?.statusText.isNullOrEmpty()) {
                            getBinding()?.picture?.let { simpleDraweeView ->
                                val anim = ObjectAnimator.ofFloat(
                                    simpleDraweeView, "translationY", 0.0f,
                                    -0.8f, -1.1f, -2.3f, -2.8f, -5.0f, -7.5f,
                                    -9.5f, -10.0f, -8.5f, -7.0f, -4.5f, -2.5f,
                                    -4.0f, -3.5f, -0.7f, -0.5f, 0.0f, 0.0f,
                                    0.0f, 0.0f, 0.0f
                                )
                                // The keyframes rise to -10 (upward) and settle back at 0 within
                                // each 800 ms cycle.
                                anim.duration = 800
                                // With five repeats the animation runs six times, so it lasts 4.8
                                // s in total.
                                anim.repeatCount = 5
                                anim.start()
                            }
                            // Triggered on every final bitmap that has a status, so reloading the
                            // icon can show the bubble again.
                            viewModel.showBubble()
                        }
                    }
                })
        }
    }

    companion object {

        /**
         * Lives in the companion because it needs only the clicked view's context.
         */
        private fun onPendentClick(view: View) {
            ActionEvent.click().doLog { setMspm("26.P57.S000.M000.K423.23160") }
            // Any exception from resolving or routing is swallowed, so a failed click does nothing
            // beyond the log.
            runCatching {
                routeWithLiveInfo(
                    view.context,
                    WebUrlResolver.resolveMappedUrl("mp_pet")
                )
            }
        }
    }
}
