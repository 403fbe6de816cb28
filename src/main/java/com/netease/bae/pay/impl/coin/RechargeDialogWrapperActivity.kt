/*
 * Hosts RechargeDialog on a transparent, toolbar-less activity whose only content is an empty
 * full-screen layout. The activity can be launched from code that holds no activity. It finishes
 * itself when CoinRechargeVM.firstTimeVisible reports false, and the dialog's cancel path also
 * finishes it.
 */
package com.netease.bae.pay.impl.coin

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.netease.appcommon.base.ActivityBase
import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.ActivityToolbarPlugin
import unnamed.FloatingAnnotation
import unnamed.FilterTagged

@FilterTagged
@FloatingAnnotation(filterTypes = ["msg"])
class RechargeDialogWrapperActivity : ActivityBase() {
    companion object {
        fun launch() {
            // Only the application context is used here, and starting an activity from a
            // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            val context = ApplicationWrapper.getInstance()
            val intent = Intent(context, RechargeDialogWrapperActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            isImmersiveEnabled = true
            setShowToolbar(false)
            background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = ConstraintLayout(this)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(layout)

        // The dialog is shown on every onCreate, including after recreation.
        RechargeDialog.show(this)

        // Only an explicit false closes the activity; true or null leave it open.
        CoinRechargeVM.firstTimeVisible.observeWithNoStick(this, Observer {
            if (it == false) {
                finish()
            }
        })
    }
}
