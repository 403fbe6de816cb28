package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.bae.message.impl.session.meta.CallListItem
import com.netease.bae.message.impl.session.meta.CallType
import com.netease.bae.message.impl.session.meta.ChatState

/**
 * The call-list row's adapters; each takes the whole item, which may be null.
 */
object CallListBindingAdapters {

    /**
     * The call's end state; a finished call, or an unknown state, shows no status.
     */
    @JvmStatic
    fun bindCallStatus(view: TextView, item: CallListItem?) {
        val state = item?.chatInfo?.state
        val label = ChatState.values().firstOrNull { it.state == state }?.showContent ?: ""
        view.text = label
        view.visibility = if (label.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The call's type, followed by its length when it lasted; no call info shows nothing.
     */
    @JvmStatic
    fun bindCallDescription(view: TextView, item: CallListItem?) {
        val chatInfo = item?.chatInfo
        if (chatInfo == null) {
            view.text = ""
            return
        }
        val label = CallType.values().firstOrNull { it.type == chatInfo.type }?.showContent ?: ""
        view.text = if (chatInfo.duration > 0) {
            "$label ${TimeFormatter2.formatDuration(chatInfo.duration.toLong())}"
        } else {
            label
        }
    }

    /**
     * Voice calls call back by voice, every other type by video.
     */
    @JvmStatic
    fun bindActionIcon(view: ImageView, item: CallListItem?) {
        val type = item?.chatInfo?.type
        val voice = type == CallType.VoiceTwo.type || type == CallType.VoiceMatch.type
        view.setImageResource(if (voice) Drawables.icon_voice_call else Drawables.icon_video_call)
    }

    /**
     * Selected once an invite was sent from this row.
     */
    @JvmStatic
    fun bindActionContainer(view: View, item: CallListItem?) {
        view.isSelected = item?.hasInvite == true
    }

    /**
     * A user without a nickname is shown by id.
     */
    @JvmStatic
    fun bindNickname(view: TextView, item: CallListItem?) {
        val base = item?.userBase ?: return
        if (base.nickname.isNullOrEmpty()) {
            view.text = base.userId
        }
    }
}
