/*
 * A popup plugin whose content is a CharSequence, created with appearDelay 2000 and latestOnly
 * false. Each bindMeta sets the text and click listener through data binding and reports an
 * impression. Tapping the content reports a click, opens the mapped "rn_income" URL with
 * activeMallTab=2 through KRouter, and dismisses the popup.
 */
package com.netease.heatup.gift.impl.ui

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.heatup.gift.impl.databinding.LayoutGuidePopupBinding
import unnamed.ActionEvent
import unnamed.ResourceIds
import unnamed.ViewHost

class GuidePopupPlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<LayoutGuidePopupBinding, CharSequence>(locator, host, appearDelay = 2000, latestOnly = false) {

    private val contentClickListener = View.OnClickListener { view ->
        onContentClick(view)
    }

    override fun bindMeta(meta: CharSequence, changedWithLastMeta: Boolean) {
        super.bindMeta(meta, changedWithLastMeta)

        val binding = getBinding() ?: return
        binding.listener = contentClickListener
        binding.contentTv.text = meta
        // Applies the listener and text now rather than at the next frame, before the impression
        // is reported.
        binding.executePendingBindings()

        ActionEvent.impress().report {
            setMspm("26.P55.S000.M000.K391.22518")
        }
    }

    private fun onContentClick(view: View) {
        // The listener reacts only to the contentTv id; other views bound to it are ignored.
        if (view.id == ResourceIds.contentTv) {
            ActionEvent.click().report {
                setMspm("26.P55.S000.M000.K391.22520")
            }
            // Without an attached activity the navigation is skipped, but the popup is still
            // dismissed.
            host.activity?.let { activity ->
                val uriStr = WebUrlResolver.instance.resolveMappedUrl("rn_income")
                val uri = Uri.parse(uriStr)
                val serviceBuilder = uri.buildUpon()
                // Adds activeMallTab=2 to whatever query the mapped URL already carries.
                serviceBuilder.appendQueryParameter("activeMallTab", "2")
                val url = serviceBuilder.build().toString()
                KRouter.routeInternal(activity, url)
            }
            dismiss("")
        }
    }

    override fun getLayoutId(): Int = unnamed.LayoutRes.layout_guide_popup
}
