/*
 * Wraps a ShieldClient service as a Labeled provider. init stores options and the callback, and
 * refreshStatus sets status and paths the same way FraudShieldAntiCheat does. Shield startup is
 * lazy: the first token fetch starts a WatchmanInitTask, and the initStarted flag ensures later
 * fetches do not start another unless that task failed and cleared it.
 */
package com.netease.core.anticheat

import android.content.Context
import unnamed.NameProvider
import unnamed.Labeled
import unnamed.ServiceFacade
import unnamed.ShieldClient
import unnamed.ShieldOptions
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

object WatchmanAntiCheat : Labeled {

  private var spFile: String = ""
  private var productName: String = ""
  private var businessId: String = ""
  private var callback: NameProvider? = null
  private var config: ShieldOptions? = null
  private val status = AtomicInteger(1) // 可用
  private val paths = AtomicReference<List<String>>(emptyList())
  private val initStarted = AtomicBoolean()

  /**
   * 初始化
   */
  fun init(context: Context, config: Map<String, Any?>, antiCheatCallback: NameProvider) {

    this.spFile = config["spFile"] as? String ?: ""
    this.productName = config["productName"] as? String ?: ""
    this.businessId = config["businessId"] as? String ?: ""

    val channel = config["channel"] as? String
    val collectApk = config["collectApk"] as? Boolean ?: false
    val collectSensor = config["collectSensor"] as? Boolean ?: false
    val initDInfo = config["initDInfo"] as? Boolean ?: false

    // Each missing or non-Boolean flag defaults to false.
    this.config = ShieldOptions(collectApk, collectSensor, initDInfo)
    this.callback = antiCheatCallback
    refreshStatus()
  }

  fun refreshStatus() {
    callback?.let {
      if (it.isEnabled) {
        paths.getAndSet(it.names)
        status.getAndSet(1) // 可用
      } else {
        status.getAndSet(0) // 不可用
        reportMissingToken("generate", "anti status is unavailable", "", true)
      }
    }
  }

  internal fun getProductName() = productName

  internal fun getInitStarted() = initStarted

  private fun fetchToken(businessID: String): String {
    /**
     * 兜底策略
     * 根据尝试初始化结果，调整获取token的等待时间
     */
    val initShield = tryInitShield()
    // The caller that just triggered startup waits 2000 for the token. Every later caller waits
    // 500.
    return ServiceFacade.getService(ShieldClient::class.java)
      .getToken(if (initShield) 2000 else 500)
  }

  /**
   * 兜底策略
   * 先尝试进行一次初始化
   */
  private fun tryInitShield(): Boolean {
    // compareAndSet lets exactly one caller win while the flag is false. WatchmanInitTask resets
    // the flag on failure so that a later fetch can try again.
    return if (initStarted.compareAndSet(false, true)) {
      runWorking(WatchmanInitTask(config)::invoke)
      true // 表示 初始化被触发
    } else false
  }

  /**
   * 请求获取watchman 防作弊 Token
   */
  fun requestToken(businessID: String = businessId) =
    if (status.get() > 0) fetchToken(businessID)
    else ""

  override fun getPaths(): List<String> = paths.get()

  /**
   * Unlike requestToken, this path fetches even when status is 0.
   */
  override fun getToken() = fetchToken(businessId)

  override fun isAvailable() = status.get()
}
