/*
 * Handles a router URI that posts a chat message mentioning a user. It picks one random entry from
 * a JSON string array in the texts parameter and appends the mention string for userName. It
 * records the mention's character range in an attachment and sends both through the ChatViewModel
 * from ViewModelStoreHolder(0). A request naming the current user is ignored, and shouldHandle
 * accepts every request.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.attachment.Attachment
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.network.INetworkService
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import com.squareup.moshi.Types

class LiveAtMentionHandler : UriHandler() {
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val liveRoomId = request.uri.getQueryParameter("liveRoomNo")
        val texts = request.uri.getQueryParameter("texts")
        val userName = request.uri.getQueryParameter("userName") ?: ""
        val userId = request.uri.getQueryParameter("userId") ?: ""
        if (Session.getProfile()?.userId == userId) {
            //当前人员是自己
            return
        }
        // A missing texts parameter, a null parse result, an empty list or a null chosen entry all
        // leave the content empty.
        val content = texts?.let {
            ServiceLocator.getService(INetworkService::class.java)
                .getMoshi()
                .adapter<List<String?>>(Types.newParameterizedType(MutableList::class.java, String::class.java))
                .fromJson(it)
                ?.takeIf { list -> list.isNotEmpty() }
                ?.let {
                    // Math.random() is below 1, so the index stays within 0 until size; for
                    // example, size 3 and 0.7 give index 2.
                    it[(it.size * Math.random()).toInt()]
                }
        } ?: ""
        val atMessage = Attachment.generateAtSendString(userName)
        val msg = "$content $atMessage"
        val atList = arrayListOf<Attachment>()
        // indexOf finds the first occurrence. With content "hi", the mention starts at 3, just
        // after "hi" and the space.
        val startIndex = msg.indexOf(atMessage)
        if (startIndex >= 0) {
            atList.add(Attachment().also {
                it.type = 1
                it.resource = Profile.ofUid(userId).also { profile ->
                    profile.nickName = userName
                }
                it.resourceId = userId
                it.resourceName = Attachment.generateAtSendString(userName)
                it.startIndex = startIndex
                it.endIndex = startIndex + atMessage.length
            })
        }
        ViewModelProvider(ViewModelStoreHolder(0)).get(ChatViewModel::class.java)
            .sendMessage(msg, atList)
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }


}
