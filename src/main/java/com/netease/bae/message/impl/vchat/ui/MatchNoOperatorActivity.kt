/*
 * Shows a full-screen notice with a title image loaded from the CDN. A tap outside the content
 * area closes it. The confirm button closes it, routes back to matching through VChatViewModel and
 * reports a click event. The screen is locked to portrait on every API level except 26.
 */
package com.netease.bae.message.impl.vchat.ui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.DraweeView
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.ui.BindingAdapters
import com.netease.appcommon.widget.BaeNormalBtn
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import unnamed.ActionEvent
import unnamed.ActivityToolbarPlugin
import unnamed.LayoutIds2
import unnamed.ViewIds3

class MatchNoOperatorActivity : ActivityBase() {

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setImmersive(true)
            setShowToolbar(false)
            setToolbarBackground(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API level 26 alone keeps the default orientation.
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(LayoutIds2.activity_match_no_operator)
        findViewById<FrameLayout>(ViewIds3.root).setOnClickListener {
            finish()
        }
        var cdnPrefix =
            "https://p1.cdn.example/"
        // The image path is appended to the CDN prefix above.
        BindingAdapters.setSrc(
            findViewById<DraweeView<*>>(ViewIds3.titleImage),
            "${cdnPrefix}1907618577/18f2/202111310350/imagematchfail.png"
        )
        // Consumes clicks so they don't reach the root, which closes the page
        var container: ConstraintLayout = findViewById(ViewIds3.container)
        container.setOnClickListener {
        }
        var confirm: BaeNormalBtn = findViewById(ViewIds3.matchFailConfirm)
        confirm.setOnClickListener {
            // The page finishes before routing, so the match screen opens without this notice left
            // on the back stack's top.
            finish()
            VChatViewModel.routeToMatch()
            // The click report carries the fixed mspm value set in this block.
            ActionEvent.createClick().report {
                mspm = "26.P42.S000.M8.K105.6556"
            }
        }
    }
}
