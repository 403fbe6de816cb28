/*
 * A notification message of type 100866 that carries a URL, empty by default.
 */
package com.netease.bae.message.impl.message

import com.netease.live.im.message.NtfMessage

class OpenGroupMessage : NtfMessage(100866) {
    var url: String = ""
}
