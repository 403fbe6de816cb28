/*
 * Sends click-tracking events for guide messages in the message detail list. onViewLog looks up
 * the activity-scoped MessageDetailViewModel2 to read the current session id. It then picks an
 * event by the type of the logged message; other message types log nothing.
 */
package com.netease.bae.message.impl.detail.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.message.FamilyGuideMessage
import com.netease.bae.message.impl.message.InviteCallMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.log.auto.base.LogInfo
import unnamed.ActionEvent
import unnamed.ClickTrackable

class GuideMessageLogBinder : MultiTypeAdapter<SingleMessage>(), ClickTrackable {
    override fun onViewLog(view: View?, logInfo: LogInfo?) {
        // If the view's context is not a FragmentActivity, the view model stays null and the
        // session id resource is sent as null.
        val fragmentActivity = view?.context as? FragmentActivity
        val viewModel = fragmentActivity?.let { ViewModelProvider(it).get(MessageDetailViewModel2::class.java) }
        val data = logInfo?.data ?: return
        when(data) {
            is FamilyGuideMessage -> {
                ActionEvent.create().doLog {
                    setMspm("26.P17.S000.M000.K380.22163")
                    // A missing attachment yields the text "null" here, because toString is called
                    // on a nullable value.
                    appendBIResource(resourceId = data.attachment?.familyId.toString(), resourceType = "liveroomno")
                    appendBIResource(resourceId = viewModel?.sessionIdData?.value, resourceType = "accid")
                }
            }
            is InviteCallMessage -> {
                // Invite-call messages are logged only when their type is maleGuide; any other
                // type returns without an event.
                if (data.msgType != "maleGuide") return
                ActionEvent.create().doLog {
                    setMspm("26.P17.S000.M000.K629.23847")
                    appendBIResource(resourceId = viewModel?.sessionIdData?.value, resourceType = "accId")
                }
            }
        }
    }

}
