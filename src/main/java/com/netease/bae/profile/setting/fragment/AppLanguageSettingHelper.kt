/*
 * Builds the app language settings screen on top of PagedListBindingHelper. The helper is keyed
 * "main", the same key MineAppLanguageFragment passes to getViewModel, and it is tied to
 * MineAppLanguageSettingViewModel and the fragment_language_setting layout. createAdapter makes an
 * AppLanguageSettingAdapter whose rows all render through AppLanguageSettingTypeMapper, and it
 * turns a row tap into a route chosen by the row's type. setupRecyclerView lays the rows out
 * vertically with no item animation.
 */
package com.netease.bae.profile.setting.fragment

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.profileindex.meta.AppLanguageSettingUiMeta
import com.netease.bae.profile.setting.vm.MineAppLanguageSettingViewModel
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import unnamed.LayoutRes5
import unnamed.RouteParamUtils
import unnamed.RouteRequest

class AppLanguageSettingHelper :
    PagedListBindingHelper<AppLanguageSettingUiMeta>("main", MineAppLanguageSettingViewModel::class.java, LayoutRes5.fragment_language_setting) {

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        val adapter = AppLanguageSettingAdapter()
        adapter.registerTypeSelector(AppLanguageSettingUiMeta::class.java, AppLanguageSettingTypeMapper)
        // Routing depends only on data.type, so two rows with the same type open the same page no
        // matter where they sit in the list.
        adapter.setItemClickListener { _, _, data ->
            when (data.type) {
                // Mine_Language rows open the path profile/language/mine, and Friend_Recommend
                // rows open profile/language/rcmd.
                AppLanguageSettingUiMeta.AppLanguageSettingType.Mine_Language -> {
                    KRouter.route(RouteRequest(fragment.requireContext(), RouteParamUtils.buildPathUri(listOf("profile/language/mine"))))
                }
                AppLanguageSettingUiMeta.AppLanguageSettingType.Friend_Recommend -> {
                    KRouter.route(RouteRequest(fragment.requireContext(), RouteParamUtils.buildPathUri(listOf("profile/language/rcmd"))))
                }
                else -> {
                }
            }
        }
        return adapter
    }

    override fun setupRecyclerView(rv: CommonRecyclerView) {
        rv.layoutManager = LinearLayoutManager(fragment.requireContext())
        (rv.itemAnimator as? DefaultItemAnimator)?.run {
            supportsChangeAnimations = false
        }
        rv.itemAnimator = null
    }
}
