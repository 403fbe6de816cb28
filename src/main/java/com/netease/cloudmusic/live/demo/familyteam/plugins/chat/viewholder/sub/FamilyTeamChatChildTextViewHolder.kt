/*
 * Binds a plain team text message in the family chat. It marks the message with the family scene
 * and builds its display content. The callback passed in opens a user detail dialog when a
 * clickable attachment span is reported. It then flushes the binding at once.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.attachment.Attachment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamChatTextBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.base.BaseFamilyTeamChatChildViewHolder
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import java.io.Serializable
import team.message.TeamTextMessage
import unnamed.ItemClickListener
import unnamed.MessageCallback2
import unnamed.SafeLinkMovementMethod

class FamilyTeamChatChildTextViewHolder(
    binding: FamilyTeamChatTextBinding
) : BaseFamilyTeamChatChildViewHolder<TeamTextMessage, FamilyTeamChatTextBinding>(binding) {

    override fun render(
        item: TeamTextMessage,
        position: Int,
        listener: ItemClickListener<TeamTextMessage>?
    ) {
        super.render(item, position, listener)
        binding.text.movementMethod = SafeLinkMovementMethod
        // The scene is written onto the message object itself, so it remains on the item after
        // this bind.
        item.scene = "scene_family"
        binding.content =
            item.getShowingContent(itemView.context, object : MessageCallback2 {
                override fun onMessage(msg: AbsMessage, extra: Serializable?) {
                    // Only Attachment extras act; the dialog uses the attachment's resourceId with
                    // the "family" source.
                    if (extra is Attachment) {
                        val context = binding.root.context
                        // Without a FragmentActivity context the click is ignored.
                        val activity = context as? FragmentActivity ?: return
                        // Showing a dialog on a finishing or destroyed activity would fail, so
                        // such clicks are dropped.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            UserDetailDialog.show(activity, extra.resourceId, "family")
                        }
                    }
                }
            })
        // Applies the bound content now rather than on the next frame, so the row has its final
        // size during bind.
        binding.executePendingBindings()
    }
}
