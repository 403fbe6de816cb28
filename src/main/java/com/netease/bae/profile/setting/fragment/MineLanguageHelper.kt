/*
 * Drives the user's own language picker. bindViews starts the list load, and once that result
 * succeeds with data it asks profileSource for the language saved on the server. Both that reply
 * and a successful change through unrestrictedSource update the checked flags on the adapter's
 * current rows and redraw them. A row tap sends a LanguageRequest holding the row's desc and
 * position. The checked mark moves only after the server accepts the change, and the request's
 * position is what picks the row.
 */
package com.netease.bae.profile.setting.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.netease.appservice.language.Language
import com.netease.bae.profile.meta.LanguageItem
import com.netease.bae.profile.meta.LanguageRequest
import com.netease.bae.profile.meta.ProfileLanguage
import com.netease.bae.profile.setting.vm.LanguageSettingViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import unnamed.BaseDataObserver
import unnamed.LayoutRes5
import unnamed.fromServer
import unnamed.ResultObserver2

class MineLanguageHelper : PagedListBindingHelper<ProfileLanguage>("main", LanguageSettingViewModel::class.java, LayoutRes5.fragment_mine_language) {
    /**
     * Wraps onSplitInstallState as a Play Core split install state listener.
     */
    private val loadStateListener = SplitInstallStateUpdatedListener { state ->
        onSplitInstallState(state)
    }

    override fun bindViews(view: View?, binding: ViewDataBinding?) {
        super.bindViews(view, binding)
        val vm = viewModel as LanguageSettingViewModel
        // Any() is passed as a placeholder parameter, which starts the list load as soon as the
        // views are bound.
        vm.submitRequest(Any())
        // The saved language is fetched only after the list result succeeds. The rows must already
        // exist for the profileSource observer below to find a match.
        vm.result.observe(fragment) { result ->
            if (result.isSuccess) {
                if (null != result.data) {
                    if (null != result.data) {
                        vm.profileSource.queryLanguage()
                    }
                }
            }
        }

        // This runs after modifyLanguage succeeds. It updates the session profile and the global
        // Language value before moving the checked mark.
        vm.unrestrictedSource.observe2(fragment, object : BaseDataObserver<LanguageRequest, Any>(fragment.requireContext(), false) {
            override fun onData(param: LanguageRequest, data: Any) {
                super.onData(param, data)

                Session.getProfile()?.userBase?.language = param.language
                Language.language = param.language

                // Exactly one row ends up checked, the one at param.position. For example,
                // position 2 in a four-row list gives false, false, true, false. The flags are
                // changed in place on the current items.
                adapter.currentList?.forEachIndexed { index, profileLanguage ->
                    (profileLanguage as? ProfileLanguage)?.checked = index == param.position
                }
                // No new list is submitted, so a full redraw is needed for the changed checked
                // flags to show.
                adapter.notifyDataSetChanged()
            }
        })
        vm.profileSource.observe2(fragment, object : ResultObserver2<String, LanguageItem>() {
            override fun onData(param: String, data: LanguageItem) {
                // The server's language value is turned into the local code with fromServer before
                // it is compared with each row's desc.
                val code = Language.map.fromServer(data.language)
                // indexOfLast picks the last matching row. A miss (-1) becomes null, which leaves
                // the checked flags untouched.
                val position = adapter.currentList?.indexOfLast {
                    (it as? ProfileLanguage)?.desc == code
                }?.takeIf { it != -1 }
                if (position != null) {
                    adapter.currentList?.forEachIndexed { index, profileLanguage ->
                        (profileLanguage as? ProfileLanguage)?.checked = index == position
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun onSplitInstallState(state: SplitInstallSessionState) {
    }

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        val adapter = MineLanguageAdapter()
        adapter.registerTypeSelector(ProfileLanguage::class.java, MineLanguageTypeMapper)
        // Tapping the row that is already checked sends nothing. Any other tap sends only the
        // request, and the check state changes later in the unrestrictedSource observer.
        adapter.setItemClickListener { _, position, data ->
            if (data.checked) {
                return@setItemClickListener
            }
            val vm = viewModel as LanguageSettingViewModel
            vm.unrestrictedSource.modifyLanguage(LanguageRequest(data.desc, position))
        }
        return adapter
    }

    /**
     * Rows are laid out vertically, and the item animator is removed below, so updates are not
     * animated.
     */
    override fun setupRecyclerView(rv: CommonRecyclerView) {
        rv.layoutManager = LinearLayoutManager(fragment.requireContext())
        (rv.itemAnimator as? DefaultItemAnimator)?.run {
            supportsChangeAnimations = false
        }
        rv.itemAnimator = null
    }
}
