/*
 * Binds a team chat row in the session list: it shows the at-me marker from a per-user session
 * flag and forwards taps to the item listener. A long press opens a dialog with pin or unpin plus
 * cancel. The pin and unpin calls return LiveData, observed once in the hosting activity, whose
 * callbacks toast on failure.
 */
package com.netease.bae.message.impl.team.session

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogHelper
import com.netease.bae.message.databinding.TeamSessionBinding
import com.netease.bae.message.impl.session.item.ISessionViewHolder
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.utils.getSafetyPosition
import com.netease.live.im.manager.ISessionService
import unnamed.ItemClickListener
import unnamed.LabelStyle
import unnamed.MultiActionDialogBuilder
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.TextItem
import unnamed.UserSessionPrefs
import unnamed.gone
import unnamed.visible

class TeamSessionViewHolder(val binding: TeamSessionBinding): ISessionViewHolder<TeamSessionViewMeta>(binding) {

    override fun render(
        meta: TeamSessionViewMeta?,
        position: Int,
        clickListener: ItemClickListener<TeamSessionViewMeta>?
    ) {
        // With a null meta, meta?.sessionId.toString() yields the string "null", so the flag
        // lookup still runs. Only flag value 1 shows the marker.
        val sessionFlag = UserSessionPrefs().getSessionFlag(Session.getUserId(), meta?.sessionId.toString())
        if (sessionFlag == 1) {
            binding.atMe.visible()
        } else {
            binding.atMe.gone()
        }
        binding.setClickListener(View.OnClickListener { clickListener?.onItemClick(it, getSafetyPosition(position), meta) })

        itemView.setOnLongClickListener { itemView ->
            if (itemView.context !is FragmentActivity) {
                return@setOnLongClickListener true
            }
            val activity = itemView.context as FragmentActivity
            val data = meta ?: return@setOnLongClickListener true
            val session = ServiceLocator.getService(ISessionService::class.java).getTeam(data.sessionId)
            val multiActionBuilder = MultiActionDialogBuilder(activity)
            // The single toggle button follows the top value captured at render time, not the
            // team's current state.
            if (data.top) {
                multiActionBuilder.addButton(TextItem(context.getString(StringResources3.messageHome_unPin), 0, null, 0, LabelStyle(), {
                    val liveData = session.property.unpin()
                    liveData.observeOnce(activity, UnpinCallback(activity))
                }))
            } else {
                multiActionBuilder.addButton(TextItem(context.getString(StringResources3.messageHome_pin), 0, null, 0, LabelStyle(), {
                    val liveData = session.property.pin()
                    liveData.observeOnce(activity, PinCallback(activity))
                }))
            }
            // The cancel item takes a resource id instead of text and has no action.
            multiActionBuilder.addButton(TextItem(null, StringResources3.common_cancel, null, 0, LabelStyle(), null))
            DialogHelper.show(multiActionBuilder)
            return@setOnLongClickListener true
        }

    }
}
