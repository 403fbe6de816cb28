package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.invite.ManageInviteHelper

/**
 * Module of the room's mic invites; the helper works on the fragment alone.
 */
class InviteControllerFactory {

    fun createInviteHelper(host: Fragment, binding: LiveInfoLayoutBinding): ManageInviteHelper {
        return ManageInviteHelper(host)
    }
}
