/*
 * Ident response holding the type string that FaceAuthRouteHandler matches against these
 * constants.
 */
package com.netease.appcommon.webview.router

import androidx.annotation.Keep

@Keep
data class IdentType(
    val ydIndentType: String
){
    companion object {
        const val Default = "default"
        const val YDLive = "ydIndent"
    }
}
