/*
 * Serializable data holder for a chat-up target's ids, avatar URL and nickname.
 */
package com.netease.bae.message.impl.chatup

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class ChatUpMeta(var userId: String?, var accId: String?, var avatarUrl: String?, var nickname: String?) : Serializable, INoProguard {
}
