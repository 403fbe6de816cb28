/*
 * Describes a contact's profile with nested level data; signature is typed Any, so serializing
 * fails if it holds a non-Serializable object.
 */
package com.netease.bae.message.impl.contact

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class MessageUser(
        var avatarImgUrl: String? = null,
        var nickName: String? = null,
        var properties: Properties? = null,
        var signature: Any? = null,
        var userId: String? = null
) : Serializable, INoProguard
