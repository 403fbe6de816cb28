package com.netease.cloudmusic.live.demo.language

import unnamed.GlobalCoroutineScope

/**
 * Supplies a LanguageDataSource bound to the shared GlobalCoroutineScope instance, for use as a
 * lazy initializer.
 */
internal object RoomKeysDataSourceHolder : () -> LanguageDataSource {
    override fun invoke(): LanguageDataSource {
        return LanguageDataSource(
            GlobalCoroutineScope.instance
        )
    }

}
