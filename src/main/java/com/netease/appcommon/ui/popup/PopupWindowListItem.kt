package com.netease.appcommon.ui.popup

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * Mutable popup row entry; a drawableId of 0 means no icon.
 */
class PopupWindowListItem(var title: String, var code: Int, var drawableId: Int = 0) : INoProguard, Serializable
