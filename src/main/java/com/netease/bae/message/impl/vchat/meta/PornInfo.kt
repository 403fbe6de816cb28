/*
 * Data class bundling five flags and values, compared by value.
 */
package com.netease.bae.message.impl.vchat.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class PornInfo(val needShow: Boolean, val showing: Boolean, val second: Int, val hit: Boolean, val hitId: String) : KAbsModel()
