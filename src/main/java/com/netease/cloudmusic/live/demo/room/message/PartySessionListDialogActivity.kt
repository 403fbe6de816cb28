/*
 * Dialog-style activity that shows the party session list fragment over a black window and slides
 * in from the bottom. It closes in two ways. A tap outside the content finishes with the bottom
 * exit animation. A true value on the ObserverHub closeDialog channel, posted for example by
 * PartyMessageDetailActivity's outside tap, finishes it with that exit animation suppressed.
 */
package com.netease.cloudmusic.live.demo.room.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.appcommon.base.ActivityBase
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.ActivityTagged
import unnamed.ActivityToolbarPlugin
import unnamed.AnimResources3
import unnamed.ColorResources4
import unnamed.FilterTagged
import unnamed.LayoutIds5
import unnamed.ObserverHub
import unnamed.ServiceLocator
import unnamed.ViewIds5
import unnamed.getColor

@ActivityTagged
@FilterTagged
class PartySessionListDialogActivity : ActivityBase() {

    private val sessionFragment: SessionInPartyFragment by lazy {
        SessionInPartyFragment()
    }

    /**
     * 1 keeps the bottom exit animation in finish. onCloseRequested sets it to 0 before finishing.
     */
    private var transitionEnabled = 1

    private fun onCloseRequested(shouldClose: Boolean?) {
        // Only an explicit true closes the activity; null or false is ignored.
        if (shouldClose == true) {
            transitionEnabled = 0
            finish()
        }
    }

    private fun onOutsideClicked(view: View) {
        finish()
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setImmersive(true)
            setToolbarVisible(false)

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun finish() {
        super.finish()
        if (transitionEnabled == 1) {
            overridePendingTransition(0, AnimResources3.dialog_bottom_exit)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        overridePendingTransition(AnimResources3.dialog_bottom_enter, 0)
        super.onCreate(bundle)
        window.setBackgroundDrawable(ColorDrawable(getColor(ColorResources4.black)))
        setContentView(LayoutIds5.activity_dialog_wrapper)

        findViewById<ConstraintLayout>(ViewIds5.outside)
            .setOnClickListener(::onOutsideClicked)

        // Registered with this activity as the owner, together with the onCloseRequested handler.
        ServiceLocator.getService(IEventCenter::class.java).of(ObserverHub::class.java).closeDialog()
            .observeNoSticky(this, ::onCloseRequested)

        supportFragmentManager.beginTransaction()
            .replace(ViewIds5.root, sessionFragment)
            .commit()
    }

    companion object {
        /**
         * Takes no arguments; the session fragment is built with its default constructor.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PartySessionListDialogActivity::class.java))
        }
    }
}
