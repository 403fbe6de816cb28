package com.netease.cloudmusic.live.demo.privacy

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.bae.home.HomeInterface
import kotlinx.coroutines.launch
import unnamed.PrivacyRouter
import unnamed.ServiceLocator
import unnamed.XhwEntryPoint

/**
 * Starts a secret room call with another user: the room is looked up (or created) for the target,
 * and opened once the server gives its number.
 */
class PrivacyRoomManager private constructor() {

    companion object {
        private val manager by lazy { PrivacyRoomManager() }

        @JvmStatic
        fun getInstance(): PrivacyRoomManager = manager
    }

    /**
     * Without an activity, or when the server gives no room number, nothing opens.
     */
    fun inviteCp(activity: FragmentActivity?, targetUserId: String, source: XhwEntryPoint) {
        if (activity == null) return
        activity.lifecycleScope.launch {
            val result = ServiceLocator.getService(HomeInterface::class.java)
                .privacyRoomQuery(activity.lifecycleScope, targetUserId, false, source)
            val query = result.data
            val liveRoomNo = query?.liveRoomNo()
            if (!liveRoomNo.isNullOrEmpty()) {
                PrivacyRouter.openPrivacy(activity, liveRoomNo, targetUserId, query.query?.source?.value ?: source.value)
            }
        }
    }
}
