/*
 * Shows the group chat screen. KRouter.inject first copies teamId, groupId and beInvited from the
 * intent, and the view model then enters the group and starts polling. TeamMessageDetailFragment
 * is then placed in the container with those values. While a teamId is present, the contact list
 * session is toggled on in onResume and off in onPause, and the current user's session flag is
 * cleared in onCreate and onPause. The "group" load measurement starts in onCreate and is
 * discarded in onDestroy.
 */
package com.netease.bae.message.impl.team

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.MessageDetailLoadMonitor
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.bae.user.i.Session
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.session.runWorking
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ActivityToolbarPlugin
import unnamed.ColorRes2
import unnamed.LayoutIds2
import unnamed.PageMarker
import unnamed.ServiceLocator
import unnamed.FloatingAnnotation
import unnamed.UserSessionPrefs
import unnamed.ViewIds3

/**
 * description ： 群聊天页面
 */
@FloatingAnnotation(filterTypes = ["msg", "mask_user_match_task", "vchat_male_break"])
@PageMarker
class TeamMessageDetailActivity : ActivityBase() {

    /**
     * Set from the "teamId" extra by KRouter.inject. When it is null, every session toggle and
     * flag clear in this class is skipped.
     */
    @JvmField
    var teamId: String? = null
    @JvmField
    var groupId: String? = null
    /**
     * Stays false when the extra is missing, because the injector passes the current value as the
     * default.
     */
    @JvmField
    var beInvited = false

    /**
     * Scoped to this activity, so it is created on first use in onCreate and kept by the
     * ViewModelProvider across configuration changes.
     */
    private val viewModel : TeamMessageDetailViewModel by lazy{ ViewModelProvider(this).get(TeamMessageDetailViewModel::class.java) }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            isDividerEnabled = false
            isBottomBarVisible = true
            isImmersiveEnabled = false
            iconTint = ResourcesCompat.getColor(resources, ColorRes2.b_100, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the measurement covers base setup too.
        MessageDetailLoadMonitor.beginLoad("group")
        super.onCreate(savedInstanceState)
        // Must come before the view model calls and the fragment creation below, because they read
        // the injected fields.
        KRouter.inject(this)
        viewModel.enterGroup(groupId)
        // A missing groupId is passed as an empty string here but as null to enterGroup above.
        viewModel.startPolling(groupId ?: "", 0L)
        setContentView(LayoutIds2.layout_team_message_detail_activity)
        // commitAllowingStateLoss lets the replacement go through even if the activity state was
        // already saved.
        supportFragmentManager.beginTransaction()
                .replace(ViewIds3.teamMessageDetailContainer,
                        TeamMessageDetailFragment.newInstance(teamId ?: "", groupId ?: "", beInvited))
                .commitAllowingStateLoss()
        // Skipped when no teamId was passed, as is the matching step in onPause.
        // The session itself is switched on in onResume, which follows.
        teamId?.let { tid ->
            UserSessionPrefs().clearSessionFlag(Session.userId, tid)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageDetailLoadMonitor.discard("group")
    }

    override fun onResume() {
        super.onResume()
        teamId?.let { tid ->
            val list = ServiceLocator.getService(IContactList::class.java)
            // Uses the default third argument; onPause passes false explicitly to undo this.
            runWorking { list.toggleSession(tid, SessionTypeEnum.Team) }
        }
    }

    override fun onPause() {
        super.onPause()
        teamId?.let { tid ->
            UserSessionPrefs().clearSessionFlag(Session.userId, tid)
            val list = ServiceLocator.getService(IContactList::class.java)
            runWorking { list.toggleSession(tid, SessionTypeEnum.Team, false) }
        }
    }
}
