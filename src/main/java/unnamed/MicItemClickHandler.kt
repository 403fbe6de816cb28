/*
 * Handles clicks on mic seat items. The new user view opens that user's profile and the avatar
 * opens a user detail dialog, and both happen only when the lifecycle owner is a Fragment.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog

/**
 * 点击mic进入主播信息页
 */
class MicItemClickHandler(private val input: LifecycleOwner) : UserTransition<MicMeta>(
    UserFilter<MicMeta>(
        roleIds = arrayOf(1, 0, 2),
        statusIds = arrayOf(1, 0),
        groundIds = arrayOf(3, 2, 0, 1, 4)
    ),
    UserFilter<MicMeta>(
        groundIds = arrayOf(2, 3)
    )
) {

    override fun onItemClick(view: View?, i: Int, tl: UserSeatState<MicMeta>?) {
        when (view?.id) {
            // requireContext throws if the fragment is not attached, and a null user is still
            // passed to the launcher.
            ViewIds5.roomNewUser -> {
                (input as? Fragment)?.requireContext()?.let {
                    ProfileLauncher.launch(it, tl?.user?.user)
                }
            }

            // A missing user id becomes an empty string.
            ViewIds5.avatar -> {
                (input as? Fragment)?.requireActivity()
                    ?.let {
                        UserDetailDialog.show(it, tl?.user?.id ?: "")
                    }
            }
        }
    }
}
