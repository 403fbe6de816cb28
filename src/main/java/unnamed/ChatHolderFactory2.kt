/*
 * Builds a ChatHolder for a fragment from a LiveInfoLayoutBinding, passing in the binding's chat
 * list, its new-message hint and its live container wrapped in a ViewGroupHolder.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.chat.ChatHolder
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding

class ChatHolderFactory2 {
    fun createHolder(fragment: Fragment, binding: LiveInfoLayoutBinding): ChatHolder {
        return ChatHolder(
                fragment,
                binding,
                binding.chatRecyclerView,
                binding.newMessageHint,
                ViewGroupHolder(binding.liveContainer)
        )
    }
}
