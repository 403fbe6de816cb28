/*
 * Holds one guide step: text, a target view or resource id, offsets, gravity, mask radius, and an
 * optional action taking a ViewHost.
 */
package com.netease.cloudmusic.live.demo.guide

import android.view.View
import unnamed.ViewHost

data class Guide(
    var text: String? = "",
    var targetView: View? = null,
    var resId: Int? = null,

    var offsetX: Int = 0,

    var offsetY: Int = 0,
    var isMainTips: Boolean = false,
    var maskRadius: Int? = null,
    var gravity: Int = 0,
    val action: (Guide.(ViewHost) -> Unit)? = null
) : RoomGuide
