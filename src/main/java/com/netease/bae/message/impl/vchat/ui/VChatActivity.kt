/*
 * Hosts the call screen for a voice or video match, driven by the VChatViewModel object that the
 * overlay controller also observes. onCreate binds the layout to that model and starts the event
 * dispatcher for the current request. It also wires three observers: a loaded target profile
 * updates the session id, a hang-up flag opens feedback, and string events from the event center
 * open a recharge page. Back presses, the report menu and resume all branch on the model's isVideo
 * and integer state values. The floating call window is shown on leaving and hidden on each
 * resume.
 */
package com.netease.bae.message.impl.vchat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.ui.popup.CommonListPopWindow
import com.netease.appcommon.ui.popup.PopupWindowListItem
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.eventcenter.IEventCenter
import meta.Request
import unnamed.ActionEvent
import unnamed.ActionTextItem
import unnamed.ActivityMarker
import unnamed.ActivityToolbarPlugin
import unnamed.ColorRes
import unnamed.AlertDialogBuilder
import unnamed.EventLogger
import unnamed.EventObserverProvider
import unnamed.FloatingAnnotation
import unnamed.PageMarker
import unnamed.ReportRouter
import unnamed.ScreenMarker
import unnamed.ServiceLocator
import unnamed.StringResources
import unnamed.StyledTextItem
import unnamed.TextItem
import unnamed.VChatBackgroundController
import unnamed.ViewIds
import unnamed.updateSessionId

@PageMarker
@ActivityMarker
@FloatingAnnotation(filterTypes = ["msg", "top_bar_task", "push", "vchat_use_lead", "mask_user_match_task", "vchat_male_break"])
@ScreenMarker
class VChatActivity : ActivityBase() {

    /**
     * A singleton object rather than a per-screen instance, so call state is not tied to this
     * activity and is the same one the overlay controller reads.
     */
    private val viewModel = VChatViewModel
    private var overlayController: VChatOverlayController? = null

    /**
     * Acts only on true; false or null does nothing. With no current request, the ?. chain yields
     * null and toString turns the channel extra into the text "null".
     */
    private fun openFeedback(show: Boolean?) {
        if (show == true) {
            val intent = Intent(this, FeedBackActivity::class.java).apply {
                putExtra("channel", viewModel.currentRequest?.channel.toString())
            }
            startActivity(intent)
        }
    }

    private fun onProfileLoaded(profile: Profile) {
        updateSessionId(profile.accId)
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setShowToolbar(false)
            setToolbarBackground(ColorDrawable(resources.getColor(ColorRes.colorGroupBAlpha100)))
            setDarkStatusBar(false)
            setStatusBarColor(resources.getColor(ColorRes.colorGroupBAlpha100))
        }
    }

    override fun onBackPressed() {
        // The click report runs before the branch below, so for a video call in state 0 it fires
        // even though the confirmation dialog then shows.
        if (viewModel.isVideo.value == true) {
            if (viewModel.state.value == 0 || viewModel.state.value == 1) {
                ActionEvent.createClick().report {
                    mspm = if (VChatViewModel.state.value == 0) "26.P42.S000.M000.K102.6562"
                        else "26.P43.S000.M000.K103.6560"
                }
            }
        }
        // Only a video call in state 0 asks before leaving. Confirming dismisses the dialog, calls
        // cancelOrHangup and finishes, while cancel keeps the screen open; every other case takes
        // the default back path.
        if (viewModel.isVideo.value == true && viewModel.state.value == 0) {
            AlertDialogBuilder(this)
                .setContent(
                    StyledTextItem(
                        textRes = if (viewModel.isVideo.value == true) StringResources.match_quitVideoMatch else StringResources.match_quitVoiceMatch
                    )
                )
                .setPositiveButton(ActionTextItem(
                    stringRes = StringResources.common_confirm,
                    onClick = { holder ->
                        holder.dialog.dismiss()
                        viewModel.cancelOrHangup()
                        finish()
                    }))
                .setNegativeButton(
                    ActionTextItem(stringRes = StringResources.common_cancel)
                )
                .show()
        } else {
            super.onBackPressed()
            // Leaving the call screen shows the floating call window; onResume hides it.
            viewModel.setFloatWindow(true)
        }
    }

    /**
     * Shared by every bound view through clickListener; ids other than the back and more buttons
     * are ignored.
     */
    private fun handleClick(view: View) {
        when (view.id) {
            ViewIds.backButton -> {
                onBackPressed()
            }
            ViewIds.moreButton -> {
                showMoreMenu(view)
            }
        }
    }

    private fun showMoreMenu(anchor: View) {
        val items = ArrayList<PopupWindowListItem>().apply {
            // The single entry's code is the string resource id, which is what the selection check
            // below compares against.
            add(PopupWindowListItem(anchor.context.getString(StringResources.common_report), StringResources.common_report))
        }
        val popWindow = CommonListPopWindow(this, items).apply {
            itemClickListener = object : CommonListPopWindow.OnItemClickListener {
                override fun onItemSelected(item: PopupWindowListItem) {
                    if (item?.code == StringResources.common_report) {
                        // Nothing happens when the target profile or its userId is null; otherwise
                        // isVideo chooses between the video and the audio report flow.
                        viewModel.targetProfile.value?.userId?.let { id ->
                            ReportRouter().apply {
                                if (viewModel.isVideo.value == true) {
                                    reportVideo(this@VChatActivity, id)
                                } else {
                                    reportAudio(this@VChatActivity, id)
                                }
                            }
                        }
                    }
                }
            }
        }
        popWindow.showAt(anchor, 5)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays for the whole
        // call.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        val binding = ActivityVchatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        binding.setClickListener(clickListener)
        VChatBackgroundController(this, binding)
        overlayController = VChatOverlayController(this, binding.rootContainer)
        // With no current request the dispatcher is not started.
        viewModel.currentRequest?.let {
            viewModel.eventDispatcher.start(this, it)
        }
        viewModel.targetProfile.observe(this, { profile ->
            onProfileLoaded(profile)
        })
        viewModel.hangupInCall.observe(this, { showFeedBack ->
            openFeedback(showFeedBack)
        })
        // Only string events posted after registration reach this observer, never an earlier
        // sticky one; each opens the recharge page with the string as its source.
        ServiceLocator.getService(IEventCenter::class.java)
            .of(EventObserverProvider::class.java)
            .stringEventObserver.observeNoSticky(this) { source ->
                onOpenRechargeHalf(source)
            }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        overlayController?.onFocusChanged(hasFocus)
    }

    override fun onResume() {
        super.onResume()
        // singleTask: a return to this screen (back from the profile, or the window's tap) skips
        // onCreate, so the call's floating window is hidden on each resume.
        viewModel.setFloatWindow(false)
        // A state of 3 when the screen comes back closes it immediately.
        if (viewModel.state.value == 3) {
            finish()
        }
    }

    private fun onOpenRechargeHalf(source: String?) {
        // Example: a source of "gift" routes to the mapped page's URL with a source=gift query
        // parameter added and logs "gift". A null source becomes an empty parameter and an empty
        // logged value.
        val uri = WebUrlResolver.resolveMappedUrl("rn_rechargehalf").let {
            Uri.parse(it)
        }.buildUpon().appendQueryParameter("source", source ?: "").build()
        KRouter.routeInternal(this, uri)
        EventLogger.logEvent("not_enough_vchat_answer", "click", source ?: "")
    }

    companion object Launcher {

        /**
         * NEW_TASK lets callers start the screen from a non-activity context. The request travels
         * in the VCHAT_REQUEST extra that the view model side reads as currentRequest.
         */
        fun launch(context: Context, request: Request?) {
            val intent = Intent(context, VChatActivity::class.java)
            intent.putExtra("VCHAT_REQUEST", request)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Property initializers run during construction, so this is set before onCreate passes it to
     * the binding, even though it is declared last.
     */
    private val clickListener = View.OnClickListener(::handleClick)
}
