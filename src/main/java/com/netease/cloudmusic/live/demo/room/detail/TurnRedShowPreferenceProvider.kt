/*
 * Creates a new TurnRedShowPreference on every invocation, so each caller gets its own instance.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.heatup.gift.impl.meta.TurnRedShowPreference

/** Provides [TurnRedShowPreference] */
internal object TurnRedShowPreferenceProvider: () -> TurnRedShowPreference {

    override fun invoke(): TurnRedShowPreference {
        return TurnRedShowPreference()
    }
}
