package com.netease.cloudmusic.common.framework

/**
 * The model base under the name most callers use for it; it is a KAbsModel.
 */
abstract class AbsModel : KAbsModel() {
    companion object {
        private const val serialVersionUID = -7270619918354552253L
    }
}
