package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.impl.team.vm.TeamInputViewModel
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

/**
 * Router handler that accepts every URI. It reads the groupId, userId and nickname query
 * parameters and asks the activity's TeamInputViewModel to send a group welcome.
 */
class TeamChatUriHandler : UriHandler() {

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        // A missing parameter is passed on as an empty string.
        val groupId = request.uri.getQueryParameter("groupId")?:""
        val userId = request.uri.getQueryParameter("userId")?:""
        val nickName = request.uri.getQueryParameter("nickname")?:""
        val context = request.context
        // The welcome is sent only when the context is a FragmentActivity. Progress 200 is
        // reported either way.
        if (context is FragmentActivity) {
            val vm = ViewModelProvider(context).get(TeamInputViewModel::class.java)
            vm.sendGroupWelcome(userId, nickName, groupId)
        }
        callback.onProgress(200)
    }


}
