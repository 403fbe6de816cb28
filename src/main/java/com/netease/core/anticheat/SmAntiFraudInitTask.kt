/*
 * Runs one SmAntiFraud startup attempt. It builds an SmOption from the config held by
 * FraudShieldAntiCheat and stores whether SmAntiFraud.create succeeded.
 */
package com.netease.core.anticheat

import com.ishumei.smantifraud.SmAntiFraud
import com.netease.cloudmusic.utils.AppUtils
import unnamed.Action
import unnamed.Logger3

/**
 * SmAntiFraud 初始化
 **/
internal object SmAntiFraudInitTask : Action<Unit> {
  override fun invoke() {
    runCatching {
      // The count is raised before anything can throw, so failed attempts still count toward
      // maxRetryTime.
      FraudShieldAntiCheat.setRetryCount(FraudShieldAntiCheat.getRetryCount() + 1)
      Logger3.log("AntiCheatModule", "SmAntiFraud init >>>>>")
      val option = SmAntiFraud.SmOption()
      option.setOrganization(FraudShieldAntiCheat.getOrganization())
      option.setAppId(FraudShieldAntiCheat.getAppId())
      option.setPublicKey(FraudShieldAntiCheat.getPublicKey())
      option.usingShortBoxData(true)
      // Empty area, url and confUrl values are not passed to the option, so the option keeps its
      // own setting for them.
      if (FraudShieldAntiCheat.getArea().isNotEmpty()) {
        option.setArea(FraudShieldAntiCheat.getArea())
      }
      if (FraudShieldAntiCheat.getUrl().isNotEmpty()) {
        option.setUrl(FraudShieldAntiCheat.getUrl())
      }
      if (FraudShieldAntiCheat.getConfUrl().isNotEmpty()) {
        option.setConfUrl(FraudShieldAntiCheat.getConfUrl())
      }
      FraudShieldAntiCheat.setInitTime(System.currentTimeMillis())
      // If create throws, initSuccess keeps its old value and only the crash report below runs.
      FraudShieldAntiCheat.setInitSuccess(SmAntiFraud.create(FraudShieldAntiCheat.getAppContext(), option))
      Logger3.log("AntiCheatModule", "SmAntiFraud initSuccess = ${FraudShieldAntiCheat.isInitSuccess()}")
      reportMissingToken("generate", "SmAntiFraud init initSuccess = ${FraudShieldAntiCheat.isInitSuccess()}", "", true)
    }.onFailure {
      reportMissingToken("generate", "SmAntiFraud init crash", "", true)
      if (AppUtils.isAppDebug()) {
        it.printStackTrace()
      }
    }
  }
}
