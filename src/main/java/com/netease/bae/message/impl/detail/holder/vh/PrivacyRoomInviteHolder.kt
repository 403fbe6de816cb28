/*
 * Renders a private-room invite row in the message detail list. It gets the detail view model from
 * the hosting activity, puts a sentence with a bold "@name" into the time text, logs an impression
 * for the two known attachment types, and installs a click handler that logs a click before it
 * forwards to the item listener. A received message shows the peer's nickname from the view model;
 * a sent message shows the nickname from the current session profile.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.databinding.ItemMessageDetailBinding
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.message.PrivacyRoomInviteMessage
import com.netease.bae.user.i.Session
import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.StringResources3

class PrivacyRoomInviteHolder(val binding: ItemMessageDetailBinding) : MsgDetailBaseHolder<PrivacyRoomInviteMessage>(binding) {

    override fun render(
        item: PrivacyRoomInviteMessage,
        position: Int,
        listener: ItemClickListener<PrivacyRoomInviteMessage>?
    ) {
        super.render(item, position, listener)
        binding.setTitle(
            "https://img.example/obj/BG3x.png")
        // The cast is a safe cast, so any other kind of context gives a null view model, an empty
        // nickname and an empty accid in the logs.
        val activity = binding.root.context as? FragmentActivity
        val viewModel = activity?.let {
            // ViewModelProvider is scoped to the activity, so this row shares the same
            // MessageDetailViewModel2 instance as the detail screen and does not create its own.
            ViewModelProvider(it).get(MessageDetailViewModel2::class.java)
        }
        binding.detailViewModel = viewModel
        val inviteeName = if (item.isReceivedMsg) {
            viewModel?.profileData?.value?.nickName.orEmpty()
        } else {
            Session.getProfile()?.nickName.orEmpty()
        }
        val targetNickText = "@$inviteeName"
        val text = String.format(
            binding.root.context.getString(StringResources3.message_inPrivateRoom),
            targetNickText
        )
        val ss = SpannableString(text)
        // Finds the "@name" inserted by the format call, so only that part is bold; for the
        // nickname Amy, "@Amy" is found and styled over its 4 characters.
        val start = ss.indexOf(targetNickText, 0, false)
        ss.setSpan(
            StyleSpan(Typeface.BOLD),
            start, start + targetNickText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.timeText.text = ss
        // Only the two listed attachment types produce an impression; any other type, or a null
        // attachment, logs nothing.
        val mspmForAppear = when (item.attachment?.type) {
            //发起专属房邀请
            "secretRoomInvite" -> "26.P17.S000.M171.K0000.24099"
            //开启专属房邀请引导
            "secretRoomFeed" -> "26.P17.S000.M171.K777.24137"
            else -> null
        }
        if (mspmForAppear != null) {
            // The impression is logged on every render, so a row that is bound again logs again.
            ActionEvent.impress().doLog {
                setMspm(mspmForAppear)
                appendBIResource(id = item.getLiveRoomNo(), type = "liveroomno")
                appendBIResource(
                    id = viewModel?.profileData?.value?.accId.orEmpty(),
                    type = "accid"
                )
            }
        }
        val mspmForClick = when (item.attachment?.type) {
            //发起专属房邀请
            "secretRoomInvite" -> "26.P17.S000.M171.K0000.24113"
            //开启专属房邀请引导
            "secretRoomFeed" -> "26.P17.S000.M171.K777.24135"
            else -> null
        }
        binding.clickListener = View.OnClickListener { v ->
            if (mspmForClick == null) {
                return@OnClickListener
            }
            ActionEvent.click().doLog {
                setMspm(mspmForClick)
                appendBIResource(id = item.getLiveRoomNo(), type = "liveroomno")
                appendBIResource(
                    id = viewModel?.profileData?.value?.accId.orEmpty(),
                    type = "accid"
                )
            }
            // adapterPosition is read when the click happens, not taken from the position
            // argument, so it matches the row's current place in the list.
            listener?.onItemClick(v, adapterPosition, item)
        }
    }

}
