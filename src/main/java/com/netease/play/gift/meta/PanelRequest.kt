/*
 * Panel request whose source and bizId both start as empty strings, while type stays private.
 */
package com.netease.play.gift.meta

open class PanelRequest(private val type: Int = 3, open val init: Boolean = false) {
    var source: String
    var bizId: String

    init {
        source = ""
        bizId = ""
    }
}
