/*
 * Hosts the own-profile page: on create it registers a binding helper that owns the list adapter,
 * on resume it calls checkAndShowInviteBindPhone on a view model, and on visibility changes it
 * starts or stops dialog dispatch for this page and sends the banner row a payload with the new
 * visibility. The helper and view model are both built lazily, on first read.
 */
package com.netease.bae.profile.profileindex.page

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.FragmentBase
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.profile.profileindex.vm.InviteBindPhoneViewModel
import com.netease.cloudmusic.dialogdispatcher.DialogDispatcher
import unnamed.BannerPayload

class MineProfileFragment : FragmentBase() {
    override fun getId(start: Boolean): String {
        return if (start) "26.P24.S000.M000.K0000.4155" else "26.P24.S000.M000.K0000.4146"
    }

    override fun getNewBi(): Boolean {
        return true
    }

    private val bindingHelperLazy = lazy {
        MineProfileBindingHelper()
    }

    /**
     * Scoped to the host activity, so fragments of that activity share one instance;
     * requireActivity throws if the fragment is not attached, and the lazy defers that call until
     * the first read in onResume.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity())
            .get(InviteBindPhoneViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of bindingHelper is what creates the helper through its lazy.
        addHelper(bindingHelper)
    }

    override fun onResume() {
        super.onResume()
        inviteBindPhoneViewModel.checkAndShowInviteBindPhone()
    }

    override fun onVisibilityChanged(visible: Boolean, type: Int) {
        super.onVisibilityChanged(visible, type)
        if (visible) {
            bindingHelper.onVisible()
        }
        // With no activity the method stops here, after onVisible has run but before any dispatch
        // or banner update.
        val activity = activity ?: return
        // position of the banner item, -1 when the list has none
        val mineBannerVHIndex =
            bindingHelper.adapter.currentList?.indexOfFirst { (it as? MineProfileUiMeta)?.mineBannerMeta != null }
        if (visible) {
            DialogDispatcher.startDispatch(activity, this)
            // Both null (no current list) and -1 (no banner row) skip the update; the payload
            // makes RecyclerView rebind only that row with the payload instead of a full bind.
            if (mineBannerVHIndex != null && mineBannerVHIndex != -1) {
                bindingHelper.adapter.notifyItemChanged(
                    mineBannerVHIndex,
                    BannerPayload(true)
                )
            }
            return
        }
        DialogDispatcher.stopDispatch(activity, this)
        if (mineBannerVHIndex != null && mineBannerVHIndex != -1) {
            bindingHelper.adapter.notifyItemChanged(
                mineBannerVHIndex,
                BannerPayload(false)
            )
        }
    }

    /**
     * Delegates to bindingHelperLazy, declared earlier; Kotlin initializes properties in
     * declaration order, so the lazy must stay above this line or the delegate would be null.
     */
    private val bindingHelper by bindingHelperLazy

    private val inviteBindPhoneViewModel by viewModelLazy
}
