/*
 * Result pairing an emoticon with a count; reason stays null until set after construction.
 */
package com.netease.bae.message.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel

class EjectResult(val emoticonItem: EmoticonItem, val count: Int) : KAbsModel() {

    var reason: EjectReason? = null
}
