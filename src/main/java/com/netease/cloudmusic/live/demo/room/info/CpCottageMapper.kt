/*
 * Extracts the nullable cpCottageInfo of a user detail, for use as a mapping function over user
 * detail LiveData.
 */
package com.netease.cloudmusic.live.demo.room.info

import androidx.arch.core.util.Function

import com.netease.cloudmusic.live.demo.room.info.cpcottage.CpCottageInfoMeta

class CpCottageMapper : Function<UserDetail, CpCottageInfoMeta?> {
    override fun apply(input: UserDetail): CpCottageInfoMeta? {
        return input.cpCottageInfo
    }
}
