/*
 * Drives the recommended language picker, using the same layout as the user's own language list.
 * bindViews loads the rows and watches the current recommendation, and onRecommendedLoaded stores
 * that recommendation in Session and checks the matching row. A row tap asks the view model to
 * update the recommendation. On success it stores the new value and moves the checked mark to the
 * tapped position. Unlike MineLanguageHelper, the language values are compared with desc directly,
 * without a fromServer mapping.
 */
package com.netease.bae.profile.setting.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.bae.profile.meta.ProfileLanguage
import com.netease.bae.profile.meta.RcmdLanguageVo
import com.netease.bae.profile.setting.vm.RecommendLanguageViewModel
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import unnamed.LayoutRes5
import unnamed.Resource

class RecommendLanguageHelper : PagedListBindingHelper<ProfileLanguage>(
    "main",
    RecommendLanguageViewModel::class.java,
    LayoutRes5.fragment_mine_language
) {

    override fun bindViews(view: View?, binding: ViewDataBinding?) {
        super.bindViews(view, binding)
        val vm = viewModel as RecommendLanguageViewModel
        // Any() is a placeholder parameter that starts the list load.
        vm.submitRequest(Any())
        vm.observeRecommendLanguage().observe(fragment, ::onRecommendedLoaded)
    }

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        val adapter = RecommendLanguageAdapter()
        adapter.registerTypeSelector(ProfileLanguage::class.java, RecommendLanguageTypeMapper)
        // Each tap on an unchecked row observes a new LiveData from observeUpdateByLanguage.
        // Tapping the checked row does nothing.
        adapter.setItemClickListener { _, position, data ->
            if (data.checked) {
                return@setItemClickListener
            }
            val vm = viewModel as RecommendLanguageViewModel
            vm.observeUpdateByLanguage(data.desc).observe(fragment) {
                if (it.isSuccess) {
                    // The session value is changed only when the update succeeds.
                    Session.setRecommendLanguage(data.desc)
                    // The qualified adapter is the helper's property. The local adapter val
                    // declared above hides it inside this lambda.
                    this@RecommendLanguageHelper.adapter.currentList?.forEachIndexed { index, profileLanguage ->
                        (profileLanguage as? ProfileLanguage)?.checked = index == position
                    }
                    this@RecommendLanguageHelper.adapter.notifyDataSetChanged()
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

    /**
     * A successful resource with null data is ignored. Otherwise the language is stored in Session
     * even when no row matches, and a null language is stored as an empty string.
     */
    private fun onRecommendedLoaded(resource: Resource<Any, RcmdLanguageVo>) {
        if (resource.isSuccess) {
            val vo = resource.data ?: return
            Session.setRecommendLanguage(vo.language ?: "")
            // Uses the last row whose desc equals the language. For a miss, indexOfLast gives -1,
            // which becomes null, so no checked flag changes.
            val position = adapter.currentList?.indexOfLast {
                (it as? ProfileLanguage)?.desc == vo.language
            }?.takeIf { it != -1 }
            if (position != null) {
                adapter.currentList?.forEachIndexed { index, profileLanguage ->
                    (profileLanguage as? ProfileLanguage)?.checked = index == position
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
