/*
 * Shows a bottom-sheet filter dialog that reads and writes the filter settings (gender, recommend
 * language, high-quality switch) held in the activity-scoped HomeViewModel. On creation it binds
 * the current FilterConfig to the layout and asks the view model for the server's
 * recommend-language setting, which preselects a language when enabled. Confirming copies the
 * radio and switch state into the config, pushes it back into the view model, sends the language
 * to the server, stores it in Session and saves the config to FilterPrefs. The high-quality switch
 * is gated on VIP status, and the gender choice decides whether that section is visible.
 */
package com.netease.bae.home.impl.filter

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.language.Language
import com.netease.appservice.period.PeriodManager
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.R
import com.netease.bae.home.impl.databinding.FilterDialogBinding
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.home.impl.repo.RcmdLanguageVo
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.sankuai.waimai.router.core.UriRequest
import unnamed.BottomDialogConfig
import unnamed.ActionEvent
import unnamed.FilterPrefs
import unnamed.fromServer
import unnamed.toServer
import unnamed.Resource
import unnamed.TransparentBackground

internal class FilterDialog : CommonDialogFragment() {

    private lateinit var binding: FilterDialogBinding

    /**
     * Scoped to the host activity, so this dialog edits the same HomeViewModel instance the
     * activity's other screens read; lazy because requireActivity only works once the dialog is
     * attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(requireContext()).also {
            it.background = requireContext().getDrawable(R.drawable.bg_home_filter_dialog)
            it.setDimEnabled(true)
            it.dimAmount = 0.6f
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before the observer and initViews are set up, because both read
        // it; the initial config may be null and is handed to the layout as is.
        binding = FilterDialogBinding.inflate(inflater, container, false).also {
            it.setClickListener(clickListener)
            it.setFilterConfig(viewModel.filterConfig.value)
        }
        viewModel.queryRcmd().observe(this, ::onRcmdLanguageLoaded)
        initViews()
        return binding.root
    }

    /**
     * Property initializers run at construction, so this listener already exists when
     * createContentView uses it, even though it is declared below.
     */
    private val clickListener = View.OnClickListener(::onButtonClick)

    private fun onButtonClick(view: View) {
        when (view.id) {
            R.id.home_filter_close -> dismiss()
            R.id.home_filter_confirm -> {
                saveFilter()
                dismiss()
            }
        }
    }

    private fun saveFilter() {
        // Falls back to a fresh FilterConfig when none is loaded; the object is edited in place
        // and then assigned back to the view model.
        val filterConfig = viewModel.filterConfig.value ?: FilterConfig()
        filterConfig.gender = getGender()
        filterConfig.language = getLanguageCode()
        filterConfig.highQuality = binding.onlineSwitch.isChecked

        val session = Session
        session.setRecommendLanguage(getLanguageCode())

        viewModel.filterConfig.value = filterConfig
        viewModel.updateRcmd(getLanguageCode()).observe(this) {
            onSaveResult(it)
        }
        // Preferences are keyed by the profile's userId, which is null when Session has no
        // profile.
        FilterPrefs.save(session.getProfile()?.userId, filterConfig)
    }

    /**
     * On success the current radio selection is written to Session again; failures leave Session
     * as saveFilter set it.
     */
    private fun onSaveResult(el: Resource<*, *>) {
        if (el.isSuccess) {
            Session.setRecommendLanguage(getLanguageCode())
        }
    }

    private fun initViews() {
        // When PeriodManager.isOpened, the section is hidden and none of the listeners or the
        // switch state below are set up.
        if (PeriodManager.isOpened) {
            binding.rootLayout.visibility = View.GONE
            return
        }
        updateVipVisibility()
        binding.genderGroup.setOnCheckedChangeListener(::onGenderChanged)
        binding.onlineSwitch.isChecked = viewModel.filterConfig.value?.highQuality ?: false
        // Every toggle is reported. A non-VIP user turning the switch on gets it forced back off
        // and is routed to the recharge page; forcing it off fires this listener again with false,
        // which skips the VIP branch.
        binding.onlineSwitch.setOnCheckedChangeListener { _, isChecked ->
            ActionEvent.createClick().report {
                mspm = "26.P13.S000.M21.K179.13099"
            }
            if (isChecked && !Session.getIdentity().isVip()) {
                binding.onlineSwitch.isChecked = false
                KRouter.route(
                    UriRequest(
                        requireContext(),
                        Uri.parse(WebUrlResolver.instance.resolveMappedUrl("rn_vipRecharge"))
                            .buildUpon()
                            .appendQueryParameter("source", "1")
                            .build().toString()
                    )
                )
            }
        }
    }

    private fun onGenderChanged(group: RadioGroup, checkedId: Int) {
        updateVipVisibility()
    }

    /**
     * Any checked id other than the male button, including no selection (-1), yields 2.
     */
    private fun getGender(): Int {
        return if (binding.genderGroup.checkedRadioButtonId == R.id.home_filter_gender_male) {
            1
        } else {
            2
        }
    }

    /**
     * Maps the checked language radio to a locale tag, then converts it with
     * Language.map.toServer; ids not listed fall to the else branch.
     */
    private fun getLanguageCode(): String {
        return Language.map.toServer(
            when (binding.cityGroup.checkedRadioButtonId) {

                R.id.home_filter_rcmd_language_chinese -> "zh-CN"

                R.id.home_filter_rcmd_language_fil -> "fil-PH"

                R.id.home_filter_rcmd_language_zhtw -> "zh-TW"

                R.id.home_filter_rcmd_language_bahasa -> "in-ID"

                R.id.home_filter_rcmd_language_ms -> "ms-MY"

                R.id.home_filter_rcmd_language_vi -> "vi-VN"

                R.id.home_filter_rcmd_language_th -> "th-TH"

                R.id.home_filter_rcmd_language_english -> "en-US"

                else -> ""
            }
        )
    }

    /**
     * Only a successful response with enable set changes anything: the keyword gets the display
     * form from fromServer, while Session keeps the server code unchanged.
     */
    private fun onRcmdLanguageLoaded(el: Resource<*, *>) {
        if (el.isSuccess) {
            val vo = el.data as RcmdLanguageVo?
            if (vo != null && vo.enable) {
                binding.setSelectedFlag(true)

                binding.setKeyword(Language.map.fromServer(vo.language ?: ""))
                Session.setRecommendLanguage(vo.language ?: "")
            }
        }
    }

    /**
     * Example: with the male button checked getGender returns 1 and the section is hidden; any
     * other selection shows it. Runs from initViews and on each gender change.
     */
    private fun updateVipVisibility() {
        binding.rootLayout.visibility = if (getGender() == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
