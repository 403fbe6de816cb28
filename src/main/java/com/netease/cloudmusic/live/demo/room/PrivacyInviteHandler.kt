package com.netease.cloudmusic.live.demo.room

import biz.PrivacyProfileInPush
import com.netease.cloudmusic.live.demo.privacy.PrivacyInviteBubblePlugin

/**
 * Shows a privacy-room invite pushed while the user is in a party room. The bubble plugin is made
 * by the provider on the first push and kept for the later ones.
 */
class PrivacyInviteHandler(
    provider: () -> PrivacyInviteBubblePlugin,
) {
    private val plugin by lazy(provider)

    fun onPushReceived(push: PrivacyProfileInPush) {
        plugin.show(push, false)
    }
}
