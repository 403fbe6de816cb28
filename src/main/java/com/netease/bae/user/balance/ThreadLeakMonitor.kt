package com.netease.bae.user.balance

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * The event center's channels of the balance: the main process broadcasts each new balance, and
 * the other processes follow it.
 */
interface ThreadLeakMonitor {
    fun balanceChanged(): IEventObserver<Long>
}
