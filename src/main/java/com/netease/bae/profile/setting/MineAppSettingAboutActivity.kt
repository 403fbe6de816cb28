/*
 * About page. The activity binds UpdateViewModel into the layout, loads a logo chosen by
 * HeatUpVariant, and wires the two buttons. It starts an update fetch once the binding is in
 * place. The secondary button opens the app market or store, and the primary button counts quick
 * taps that, after five in a row, open a web page.
 */
package com.netease.bae.profile.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.ActivityMineAppSettingAboutBinding
import com.netease.bae.profile.setting.vm.UpdateViewModel
import com.netease.cloudmusic.core.iimage.IImage
import java.util.Date
import unnamed.ActivityToolbarPlugin
import unnamed.DrawableResources2
import unnamed.HeatUpVariant
import unnamed.MarketNavigator
import unnamed.RoomType
import unnamed.ServiceFacade
import unnamed.StringResourceIds3

class MineAppSettingAboutActivity : ActivityBase() {

    /**
     * Created lazily, so ViewModelProvider is only asked once the activity exists. The provider
     * returns the same instance across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(UpdateViewModel::class.java) }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            // The appSimilarAbout string is formatted with HeatUpVariant.label as its argument.
            title = String.format(getString(StringResourceIds3.mineProfile_appSimilarAbout), HeatUpVariant.label)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMineAppSettingAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Setting the lifecycle owner lets LiveData used by the bound layout update the views.
        binding.lifecycleOwner = this
        binding.settingViewModel = viewModel
        val iImage = ServiceFacade.getService(IImage::class.java)
        iImage.loadImage(binding.avatarView, if (HeatUpVariant.variant == RoomType.VEST) "res:///${DrawableResources2.logo_about_similar}" else "res:///${DrawableResources2.logo_85}")
        binding.setSecondaryClickListener(View.OnClickListener { onLicenseClick(it) })
        binding.setPrimaryClickListener(View.OnClickListener { onVersionClicked(it) })

        viewModel.updateDataSource.fetchUpdate()
    }

    private fun onLicenseClick(view: View) {
        MarketNavigator.openMarketOrStore(this)
    }

    /**
     * A start of 0 makes the first tap a slow one, so the count resets to 1.
     */
    private var lastClickTime = 0L
    private var clickCount = 1
    private fun onVersionClicked(view: View) {
        countVersionTap()
    }

    // Five quick taps on the version open the hidden page
    private fun countVersionTap() {
        val current = Date().time
        // A tap within 500 ms of the previous one adds to the run, and a slower tap starts again
        // at 1. For example, taps at 0, 300, 700, 1100 and 1400 ms give counts 1 to 5 and open the
        // page, while a 600 ms gap anywhere resets the count.
        if (current - lastClickTime < 500L) {
            clickCount++
        } else {
            clickCount = 1
        }
        lastClickTime = current
        if (clickCount >= 5) {
            // Both values are reset after the page opens, so the next tap starts a new run.
            clickCount = 1
            lastClickTime = 0L
            KRouter.routeInternal(this, WebUrlResolver.instance.resolveMappedUrl("h5_userSearch"))
        }
    }
}
