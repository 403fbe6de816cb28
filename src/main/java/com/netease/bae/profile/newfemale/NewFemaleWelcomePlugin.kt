/*
 * Renders the welcome data as a tappable card. On each bind it logs an impression, then fills in
 * the subtitle using the view count and loads three avatars. Tapping anywhere on the card routes
 * to the visitors page and logs a click.
 */
package com.netease.bae.profile.newfemale

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.R
import com.netease.bae.profile.databinding.NewFemaleWelcomeBinding
import com.netease.bae.user.i.meta.FemaleWelcome
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.RouteParamUtils
import unnamed.ViewHost

class NewFemaleWelcomePlugin(
    owner: LifecycleOwner,
    locator: ViewHost,
) : PluginBase<NewFemaleWelcomeBinding, DecodeResult<FemaleWelcome>>(locator, owner) {

    override fun getLayoutId(): Int {
        return R.layout.layout_new_female_welcome
    }

    override fun bind(data: DecodeResult<FemaleWelcome>) {
        super.bind(data)
        // The impression is logged before the null checks, so it fires even when there is no
        // welcome data.
        ActionEvent.impress().doLog { WelcomeExposureLogger(this) }
        val welcome = data?.data
        if (data != null && welcome != null) {
            // If the view binding is not available, binding stops quietly.
            val binding = binding ?: return
            // The string resource is a format pattern, and the view count is passed into it as a
            // string.
            binding.subTitle.text = String.format(
                binding.root
                    .context
                    .getString(R.string.message_femaleWelcomeSubTitle),
                welcome.viewCount.toString()
            )
            // get(0) through get(2) throw if the list holds fewer than three entries; the task
            // only schedules welcomes that have exactly three URLs.
            welcome.avatarImgUrls?.get(0)?.let {
                binding.avatarOne.loadAvatar(it)
            }
            welcome.avatarImgUrls?.get(1)?.let {
                binding.avatarTwo.loadAvatar(it)
            }
            welcome.avatarImgUrls?.get(2)?.let {
                binding.avatarThree.loadAvatar(it)
            }
            binding.root.setOnClickListener {
                openVisitorsPage(it)
            }
        }
    }

    private fun openVisitorsPage(view: View) {
        KRouter.route(
            UriRequest(
                view.context,
                RouteParamUtils.buildPathUri(listOf("profile/visitors"))
            )
        )
        // The click is logged after navigation has been requested.
        ActionEvent.click().doLog { WelcomeClickLogger(this) }
    }
}
