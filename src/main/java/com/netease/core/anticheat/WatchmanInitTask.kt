/*
 * Calls initShield once, with the stored ShieldOptions when present and with the product name
 * alone when they are null.
 */
package com.netease.core.anticheat

import unnamed.Action
import unnamed.Logger3
import unnamed.ServiceFacade
import unnamed.ShieldClient
import unnamed.ShieldOptions
import timber.log.Timber

internal class WatchmanInitTask(private val config: ShieldOptions?) : Action<Unit> {
  override fun invoke() {
    try {
      Logger3.log("AntiCheatModule", "watchman init >>>>>")
      if (config == null) {
        ServiceFacade.getService(ShieldClient::class.java).initShield(WatchmanAntiCheat.getProductName())
      } else {
        ServiceFacade.getService(ShieldClient::class.java).initShield(WatchmanAntiCheat.getProductName(), config)
      }
      Logger3.log("AntiCheatModule", "watchman init <<<<<<")
    } catch (e: Throwable) {
      Timber.e("init watchman failed by ${e.message}")
      e.printStackTrace()
      // Clearing the flag lets the next tryInitShield start a new attempt.
      WatchmanAntiCheat.getInitStarted().getAndSet(false)
    }
  }
}
