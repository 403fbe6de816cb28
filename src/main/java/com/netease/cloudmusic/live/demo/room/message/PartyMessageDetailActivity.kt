/*
 * Dialog-style activity that hosts a chat detail fragment for one contact, supplied by the
 * MatchFloatingHost service. start packs the contact and match settings into the intent. onCreate
 * unpacks them into fields and only then attaches the fragment, whose lazy creation reads those
 * fields. The P2P session for accId is toggled on in onCreate and off in onDestroy. A tap outside
 * the content posts true on the ObserverHub closeDialog channel, which
 * PartySessionListDialogActivity observes, and makes finish use the bottom exit animation instead
 * of the fade.
 */
package com.netease.cloudmusic.live.demo.room.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.appcommon.base.ActivityBase
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.session.runWorking
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ActivityToolbarPlugin
import unnamed.AnimResources
import unnamed.ColorResources4
import unnamed.FilterTagged
import unnamed.LayoutIds
import unnamed.MatchFloatingHost
import unnamed.ObserverHub
import unnamed.ServiceLocator
import unnamed.ViewIds
import unnamed.getColor

@FilterTagged
class PartyMessageDetailActivity : ActivityBase() {

    /**
     * Set to an empty string when the extra is missing, so the session toggles still run with that
     * value. It is cleared in onDestroy.
     */
    private var accId: String? = null
    private var userBase: UserBase? = null
    private var isMatch = false
    private var uncover = false
    private var maxChatCount = 0
    private var targetUncover = false

    /**
     * Created on first access, which is the fragment transaction in onCreate after the extras are
     * read. Accessing it earlier would capture the fields' default values.
     */
    private val messageDetailFragment: Fragment by lazy {
        ServiceLocator.getService(MatchFloatingHost::class.java)
            .messageDetailFragment(
                accId ?: "",
                userBase,
                isMatch,
                uncover,
                maxChatCount,
                targetUncover
            )
    }

    private val contactListService: IContactList<*, *, *> by lazy {
        ServiceLocator.getService(IContactList::class.java)
    }

    /**
     * 0 means the activity finished for any reason other than an outside tap. onOutsideClicked
     * sets it to 1 just before finish, which selects the bottom exit animation.
     */
    private var closedByUser = 0

    private fun onOutsideClicked(view: View) {
        // The close signal is posted before this activity finishes, so listeners such as the
        // session list close together with it.
        ServiceLocator.getService(IEventCenter::class.java).of(ObserverHub::class.java).closeDialog()
            .post(true)
        closedByUser = 1
        finish()
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setImmersive(true)
            setToolbarVisible(false)

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * The exit animation is set right after super.finish so it applies to this finish. Any finish
     * other than an outside tap leaves closedByUser at 0 and fades out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            0,
            if (closedByUser == 0)
                AnimResources.anim_fade_out
            else AnimResources.dialog_bottom_exit
        )
    }

    override fun onCreate(bundle: Bundle?) {
        // Called before super.onCreate to give a fade-in enter with no animation for the activity
        // underneath.
        overridePendingTransition(AnimResources.anim_fade_in, 0)
        super.onCreate(bundle)
        window.setBackgroundDrawable(ColorDrawable(getColor(ColorResources4.white)))
        setContentView(LayoutIds.activity_dialog_wrapper)

        findViewById<ConstraintLayout>(ViewIds.outside)
            .setOnClickListener(::onOutsideClicked)

        accId = intent.getStringExtra("accId") ?: ""
        userBase = intent.getSerializableExtra("userBase") as? UserBase
        isMatch = intent.getBooleanExtra("isMatch", false)
        // These defaults apply when start was called with isMatch false, because those extras are
        // only written for matches: uncover becomes true, maxChatCount 0 and targetUncover true.
        uncover = intent.getBooleanExtra("uncover", true)
        maxChatCount = intent.getIntExtra("maxChatCount", 0)
        targetUncover = intent.getBooleanExtra("targetUncover", true)

        supportFragmentManager.beginTransaction()
            .replace(ViewIds.root, messageDetailFragment)
            .commit()

        // Turns on the P2P session for this contact. This pairs with the toggle-off call in
        // onDestroy.
        accId?.let {
            runWorking {
                contactListService.toggleSession(it, SessionTypeEnum.P2P)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Turns the same session off. accId is then nulled, so the activity no longer holds the
        // contact id.
        accId?.let {
            runWorking {
                contactListService.toggleSession(it, SessionTypeEnum.P2P, false)
            }
        }
        accId = null
    }

    companion object {
        fun start(
            context: Context,
            accId: String,
            userBase: UserBase?,
            isMatch: Boolean,
            uncover: Boolean,
            maxChatCount: Int,
            targetUncover: Boolean
        ) {
            context.startActivity(
                Intent(
                    context,
                    PartyMessageDetailActivity::class.java
                ).apply {
                    putExtra("accId", accId)
                    putExtra("userBase", userBase)
                    putExtra("isMatch", isMatch)
                    if (isMatch) {
                        putExtra("uncover", uncover)
                        putExtra("maxChatCount", maxChatCount)
                        putExtra("targetUncover", targetUncover)
                    }
                })
        }
    }
}
