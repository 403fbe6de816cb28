package com.netease.cloudmusic.core.apm.base.model

import com.netease.cloudmusic.INoProguard

/**
 * The process's proportional set size in KB, in total and by kind; -1 where the system gave no
 * value.
 */
class PssInfo : INoProguard {
    var totalPssK: Int = 0
    var pssJavaK: Int = 0
    var pssNativeK: Int = 0
    var pssCodeK: Int = 0
    var pssStackK: Int = 0
    var pssGraphicK: Int = 0
    var pssPrivateOtherK: Int = 0
    var pssSystemK: Int = 0
}
