/*
 * Shared holder for the two big-rocket chat notices. render fills the binding with the message's
 * showing content, picks the icon URL and end-icon background by whether the item is a launch
 * message, and routes clicks by view id. A container click opens the message's web URL. An
 * end-icon click on a launch message sends a random text through the view model and logs the
 * click; on a coming message it opens the gift panel.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.center

import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.netease.appcommon.attachment.Attachment
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketComingMessage
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketLaunchMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.databinding.BigRocketItemBinding
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamViewModel
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.netease.cloudmusic.live.demo.utils.openWebUrl

import java.io.Serializable

import team.meta.TeamMessage

import unnamed.ActionEvent
import unnamed.DrawableResources5
import unnamed.ItemClickListener
import unnamed.MessageCallback2
import unnamed.SafeLinkMovementMethod
import unnamed.ViewIds5
import unnamed.openGiftPanel

abstract class BaseFamilyTeamBigRocketViewHolder<T : TeamMessage>
    (val binding: BigRocketItemBinding) :
    TypeBindingViewHolder<T, BigRocketItemBinding>(binding) {
    /**
     * The view model is created on first access, so a holder whose end icon is never clicked on a
     * launch message never creates one.
     */
    protected val inputViewModel: FamilyTeamViewModel by lazy { FamilyTeamViewModel.create() }

    private fun whenContainerClicked(view: View, message: TeamMessage?) {
        if (message == null) return
        val context = view.context
        // Any other message type passes an empty URL to openWebUrl.
        val url = when (message) {
            is FamilyTeamBigRocketLaunchMessage -> message.getUrl(view.context)
            is FamilyTeamBigRocketComingMessage -> message.getUrl(view.context)
            else -> ""
        }
        context.openWebUrl(url)
    }

    private fun whenEndIconClicked(view: View, message: TeamMessage?) {
        if (message == null) return
        when (message) {
            is FamilyTeamBigRocketLaunchMessage -> {
                // The view stays disabled until the callback passed to sendMessage runs, which
                // blocks repeat taps in between.
                view.isEnabled = false
                // Non-null is asserted on the random text. A null attachment list is sent as an
                // empty list.
                val randomText = message.getRandomText(view.context)!!
                val text = randomText.text
                val attachments = randomText.attachments
                inputViewModel.sendMessage(text, false, attachments?:listOf()) {
                    view.isEnabled = true
                }
                ActionEvent.click().doLog {
                    setMspm("26.P57.S000.M60.K288.20409")
                }
            }
            is FamilyTeamBigRocketComingMessage -> {
                // The root context is cast to FragmentActivity without the checks that render
                // applies, so this branch needs the holder to live in a FragmentActivity.
                openGiftPanel(binding.root.context as FragmentActivity)
            }
        }
    }

    override fun render(item: T?, position: Int, clickListener: ItemClickListener<T?>?) {
        binding.run {
            contentView.movementMethod = SafeLinkMovementMethod
            // Only Attachment payloads delivered to this callback are handled. They open the user
            // detail dialog for their resourceId, but only while the context is a FragmentActivity
            // that is neither finishing nor destroyed.
            setContent(item?.getShowingContent(itemView.context,object : MessageCallback2{
                override fun onMessage(msg: AbsMessage, serializable: Serializable?) {
                    if ( serializable is Attachment){
                        val activity = binding.root.context
                        if (activity is FragmentActivity && !activity.isFinishing && !activity.isDestroyed) {
                            UserDetailDialog.show(activity,serializable.resourceId)
                        }
                    }
                }
            }))
            // A coming message, like a null item, gives false here and so the will-launch
            // background below. Only a launch message gets the did-launch one.
            val isLaunch = item is FamilyTeamBigRocketLaunchMessage
            setIconUrl(
                when (item) {
                    //正在发射
                    is FamilyTeamBigRocketLaunchMessage -> "https://cdn.example/images/icchatclap.png"
                    is FamilyTeamBigRocketComingMessage -> "https://cdn.example/images/icchatgift.png"
                    else -> ""
                }
            )

            endIconContainer.background = ContextCompat.getDrawable(
                binding.root.context,
                if (isLaunch) DrawableResources5.bg_chat_rocket_did_launch else DrawableResources5.bg_chat_rocket_will_launch
            )
            // One listener serves both clickable views, and clicks carrying any other id are
            // ignored.
            setOnItemClick { v ->
                when (v.id) {
                    ViewIds5.container -> whenContainerClicked(v, item)
                    ViewIds5.endIconContainer -> whenEndIconClicked(v, item)
                }
            }
        }
    }
}
