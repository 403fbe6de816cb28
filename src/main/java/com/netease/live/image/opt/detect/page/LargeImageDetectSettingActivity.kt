/*
 * Shows a settings screen with a toolbar and one switch that turns the debug large-image Toast on
 * or off through LargeImageManager.
 */
package com.netease.live.image.opt.detect.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.netease.live.image.opt.R
import com.netease.live.image.opt.detect.LargeImageManager

class LargeImageDetectSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.large_image_setting_activity)
        initToolbar()
        initToastSwitch()
    }

    private fun initToastSwitch() {
        // The inner lookups run on this included row, not on the activity, so settingDesc and
        // settingSwitch resolve inside it.
        findViewById<View>(R.id.detectToastConfig).apply {
            findViewById<TextView>(R.id.settingDesc).text = getString(R.string.large_image_detect_toast_switch)
            findViewById<SwitchCompat>(R.id.settingSwitch).run {
                // Starts from the shared toast LiveData and treats a null value as off.
                this.isChecked = LargeImageManager.getToastLiveData().value ?: false
                // setToastEnabled updates the LiveData, whose observer from LargeImageManager.init
                // saves the choice, and without init the choice is not saved.
                this.setOnCheckedChangeListener { _, isChecked ->
                    LargeImageManager.setToastEnabled(isChecked)
                }
            }
        }
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById(R.id.settingToolbar))
        setTitle(getString(R.string.large_image_detect_config_switch))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.settingToolbar).setTitleTextColor(resources.getColor(android.R.color.white))
        findViewById<Toolbar>(R.id.settingToolbar).setNavigationIcon(R.drawable.actionbar_back)
        // The back arrow just closes this screen.
        findViewById<Toolbar>(R.id.settingToolbar).setNavigationOnClickListener {
            finish()
        }
    }
}
