/*
 * Drives the PK entrance in the room's footer panel. The panel's visibility follows
 * pkButtonVisible, and its background drawable's type follows pkSubStatus. A click either starts a
 * match request or opens a web page. When the status is 0 or unset, the click reports an action
 * event, disables the panel and sends a "LAUNCH" match request; the shared matchObserver
 * re-enables the panel on success or error. Any other status opens the configured H5 page with the
 * current status appended as a query parameter. Every observation is bound to the given lifecycle
 * owner.
 */
package com.netease.cloudmusic.live.demo.bottom.pk

import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.netease.appcommon.webview.H5Config
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.live.demo.databinding.RoomPanelBinding
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkMatchSelectRequestMeta
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkEntranceViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.ActionEvent
import unnamed.PkEntranceDrawable
import unnamed.Resource
import unnamed.ResultObserver2

/**
 * PK 入口 Presenter。
 */
class PkEntrancePresenter(
    private val host: Fragment,
    private val binding: RoomPanelBinding,
    private val owner: LifecycleOwner
) {
    private val pkViewModel: PkEntranceViewModel = PkEntranceViewModel.provide()

    /**
     * Set once by bindBackground in init, before the status observer is registered, so status
     * callbacks find the drawable already attached to the panel.
     */
    private var pkBackground: PkEntranceDrawable? = null

    /**
     * One observer serves every launchMatch call. Both outcomes re-enable the entrance, so a
     * failed request does not leave the panel disabled. On error, a toast is shown only when the
     * server message is non-empty.
     */
    private val matchObserver = object : ResultObserver2<PkMatchSelectRequestMeta, Any>() {
        override fun onError(resource: Resource<PkMatchSelectRequestMeta, Any>?) {
            super.onError(resource)
            val msg = resource?.msg.orEmpty()
            if (msg.isNotEmpty()) {
                ToastHelper.showToast(msg)
            }
            restoreEntrance()
        }

        override fun onSuccess(resource: Resource<PkMatchSelectRequestMeta, Any>?) {
            super.onSuccess(resource)
            restoreEntrance()
        }
    }

    init {
        bindBackground(binding)
        setupClickListener()
        // The status only changes the drawable type here; onEntranceClick reads the current value
        // directly when deciding what a tap does.
        pkViewModel.pkSubStatus.observeWithNoStick(owner) { status ->
            onPkStatusChanged(status)
        }
        pkViewModel.pkButtonVisible.observe(owner) { visible ->
            onPkVisibilityChanged(visible)
        }
    }

    private fun onPkVisibilityChanged(visible: Boolean) {
        binding.footerPanel.isVisible = visible
    }

    /**
     * Clearing both flags makes the panel ignore taps while a match request is pending, so rapid
     * taps cannot queue a second request.
     */
    private fun disableEntrance() {
        binding.footerPanel.isEnabled = false
        binding.footerPanel.isClickable = false
    }

    private fun enableEntrance() {
        binding.footerPanel.isEnabled = true
        binding.footerPanel.isClickable = true
    }

    /**
     * The single re-enable path used by both outcomes of the match request.
     */
    private fun restoreEntrance() {
        enableEntrance()
    }

    private fun onEntranceClick(v: View) {
        // A null status counts as 0, which launches a match. For example, status 2 opens the H5
        // page instead.
        val status = pkViewModel.pkSubStatus.value ?: 0
        if (status == 0) {
            logEntranceClick(v)
            launchMatch("LAUNCH")
        } else {
            openPkH5(v)
        }
    }

    private fun openPkH5(v: View) {
        // The configured base URL gains a status query parameter. For example, with status 3 it
        // ends in status=3, joined with ? or &, depending on whether the URL already has a query.
        val url = H5Config["mp_pk_modal"].let {
            Uri.parse(it).buildUpon()
                .appendQueryParameter("status", (pkViewModel.pkSubStatus.value ?: 0).toString())
                .build().toString()
        }
        v.context.openWebUrl(url)
    }

    /**
     * The panel is disabled before the request starts and stays disabled until matchObserver hears
     * back. observeOnce ties this call's result to the owner's lifecycle.
     */
    private fun launchMatch(type: String) {
        disableEntrance()
        val call = pkViewModel.requestMatchSelect(type)
        call.observeOnce(owner, matchObserver)
    }

    private fun onPkStatusChanged(status: Int) {
        pkBackground?.setType(status)
    }

    private fun bindBackground(binding: RoomPanelBinding) {
        pkBackground = PkEntranceDrawable().also {
            binding.footerPanel.background = it
        }
    }

    private fun setupClickListener() {
        binding.footerPanel.setOnDebounceClickListener { onEntranceClick(it) }
    }

    /**
     * Reported only on the launch path. A missing room number is sent as the string "0".
     */
    private fun logEntranceClick(v: View) {
        ActionEvent.getInstance().report(v) {
            setMspm("26.P57.S000.M000.K681.23984")
            putExtra("_resource_1_type", "liveroomno")
            putExtra("_resource_1_id", (pkViewModel.roomNoLiveData.value ?: 0L).toString())
        }
    }
}
