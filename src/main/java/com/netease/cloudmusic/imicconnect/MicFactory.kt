package com.netease.cloudmusic.imicconnect

import androidx.annotation.MainThread
import com.netease.cloudmusic.INoProguard
import unnamed.Channel2
import unnamed.MicStatusCallback
import unnamed.ReportConfig

interface MicFactory : INoProguard {

    val current: Channel2

    @MainThread
    operator fun get(
        channel: Channel2,
        isOnline: Boolean,
        config: ReportConfig,
        statusCallback: MicStatusCallback
    ): IMicInterface
}
