/*
 * Mutable holder for one device's CPU name, clock speed and RAM.
 */
package com.netease.cloudmusic.phone.meta

import com.netease.cloudmusic.INoProguard

data class PhoneLevelInfo(
    var cpuName: String = "",

    var mHz: Int = 0,

    var ram: Int = 0
) : INoProguard
