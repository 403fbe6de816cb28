/*
 * Wraps the SmAntiFraud SDK as a Labeled provider whose token is the SDK device ID. init stores
 * config and the callback, then refreshStatus copies the callback's enabled flag and names into
 * the atomic status and paths. SDK startup is not done in init: the first getToken call runs
 * retryInit, which starts SmAntiFraudInitTask, and that task reads the stored fields back through
 * the getters and writes retryCount, initTime and initSuccess through the setters.
 */
package com.netease.core.anticheat

import android.annotation.SuppressLint
import android.content.Context
import com.ishumei.smantifraud.SmAntiFraud
import unnamed.NameProvider
import unnamed.Labeled
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

@SuppressLint("StaticFieldLeak")
object FraudShieldAntiCheat : Labeled {

  @Volatile
  private var retryCount: Int = 0
  private var maxRetryTime: Int = 5
  private lateinit var appContext: Context
  private var organization: String = ""
  private var appId: String = ""
  private var publicKey: String = ""
  private var area: String = ""
  private var url: String = ""
  private var confUrl: String = ""
  private var callback: NameProvider? = null
  @Volatile
  private var initSuccess: Boolean = false
  @Volatile
  private var initTime: Long = 0
  private val status = AtomicInteger(1) // 可用
  private val paths = AtomicReference<List<String>>(emptyList())

  /**
   * Skips once startup has succeeded or retryCount has passed maxRetryTime. The count is raised
   * inside SmAntiFraudInitTask, so with a limit of 5 a start is allowed while the count is 0
   * through 5.
   */
  private fun retryInit() {
    if (initSuccess) return
    if (retryCount > maxRetryTime) return
    reportMissingToken("generate", "SmAntiFraud checkInit retryTime = $retryCount, maxRetryTime = $maxRetryTime", "", true)
    startInit()
  }

  /**
   * Triggers a start attempt first, then reads the SDK ID only if initSuccess is already true. Any
   * exception in the body is reported and turned into an empty string.
   */
  private fun getDeviceId() = runCatching {
    retryInit()
    if (initSuccess) {
      reportMissingToken("get", "SmAntiFraud deviceId is available", "", true)
      SmAntiFraud.getDeviceId()
    } else {
      reportMissingToken("get", "SmAntiFraud deviceId is unavailable", "", true)
      ""
    }
  }.onFailure {
    reportMissingToken("get", "SmAntiFraud getToken fail", "", true)
  }.getOrDefault("")

  /**
   * 初始化
   */
  fun init(context: Context, config: Map<String, Any?>, antiCheatCallback: NameProvider) {

    appContext = context.applicationContext
    // A missing value, a non-Int value such as the string "3", or a value of zero or less all fall
    // back to 5.
    maxRetryTime = config["retryTime"] as? Int ?: 5
    if (maxRetryTime <= 0) maxRetryTime = 5
    organization = config["organization"] as? String ?: ""
    appId = config["appId"] as? String ?: ""
    publicKey = config["publicKey"] as? String ?: ""
    area = config["area"] as? String ?: ""
    url = config["url"] as? String ?: ""
    confUrl = config["confUrl"] as? String ?: ""

    callback = antiCheatCallback
    refreshStatus()
  }

  fun refreshStatus() {
    reportMissingToken("generate", "SmAntiFraud updateConfig", "", true)
    // With no callback set, nothing changes, so status keeps its previous value, which starts at
    // 1.
    callback?.let {
      if (it.isEnabled) {
        // The disabled branch leaves paths untouched, so the last enabled list stays visible.
        paths.getAndSet(it.names)
        reportMissingToken("generate", "SmAntiFraud status is available", "", true)
        status.getAndSet(1) // 可用
      } else {
        status.getAndSet(0) // 不可用
        reportMissingToken("generate", "SmAntiFraud status is unavailable", "", true)
      }
    }
  }

  private fun startInit() {
    runWorking(SmAntiFraudInitTask::invoke)
  }

  fun getAppId(): String {
    return appId
  }

  fun getArea(): String {
    return area
  }

  fun getConfUrl(): String {
    return confUrl
  }

  fun getAppContext(): Context {
    return appContext
  }

  fun isInitSuccess(): Boolean {
    return initSuccess
  }

  fun getOrganization(): String {
    return organization
  }

  fun getPublicKey(): String {
    return publicKey
  }

  fun getRetryCount(): Int {
    return retryCount
  }

  fun getUrl(): String {
    return url
  }

  fun setInitSuccess(initSuccess: Boolean) {
    this.initSuccess = initSuccess
  }

  fun setInitTime(initTime: Long) {
    this.initTime = initTime
  }

  fun setRetryCount(retryCount: Int) {
    this.retryCount = retryCount
  }

  override fun getPaths(): List<String> = paths.get()

  override fun getToken(): String {
    val deviceId = getDeviceId()
    // 以 D 开头时返回空串
    return if (deviceId.isNotEmpty() && deviceId.startsWith('D')) "" else deviceId
  }

  override fun isAvailable() = status.get()
}
