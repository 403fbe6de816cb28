/*
 * Supplies fixed filter settings: an empty blacklist, a fixed event whitelist, a broadcast error
 * logger, a maximum size of 200, always allowed and enabled, with debug following the app's debug
 * flag.
 */
package unnamed

import com.netease.cloudmusic.utils.AppUtils

class RnEventPolicy : FilterConfig2 {
    override fun getBlackList(): MutableSet<String> {
        return mutableSetOf()
    }

    override fun getErrorLogger(): ReceiverErrorLogger {
        return BroadcastErrorLogger()
    }

    override fun getEventWhiteList(): MutableSet<String> {
        // Built as a set, so the name listed twice is held once, giving ten entries; each call
        // returns a new mutable set.
        return mutableSetOf(
            "nmy_rn_event_vip_open",
            "nmy_rn_event_anchor_introduction",
            "gmoyi.matchPornoEduConfirm",
            "nmy_rn_event_profile_faceAuth",
            "nmy_rn_eventProfile_updateAvatarFinished",
            "nmy_rn_timeline_event_notification_updateFinished",
            "nmy_rn_event_signin_signedIn",
            "nmy_rn_event_profile_update",
            "nmy_rn_timeline_event_notification_updateFinished",
            "nmy_rn_event_matchinfo_in_success",
            "nmy_rn_event_trigger_matchinfo_minimize"
        )
    }

    override fun getMaxSize(): Int {
        return 200
    }

    override fun isAllowed(): Boolean {
        return true
    }

    override fun isDebug(): Boolean {
        return AppUtils.isAppDebug()
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
