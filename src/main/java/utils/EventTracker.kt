/*
 * Forwards user-initialization and SMS query/verify events to EventLogger, attaching a lazily read
 * device ID and media source. It also holds two pieces of process-wide state: the current login
 * method, which is mirrored into LoginPrefs, and a one-shot pending event that is cleared when it
 * is read.
 */
package utils

import unnamed.EventLogger
import unnamed.LoginPrefs

object EventTracker {

  private var loginMethod: String = "unknownLogin"
  private var pendingEvent: String = ""

  /**
   * Each supplier runs once, on the first trackStep call, and the value is then cached, so a media
   * source saved later is not seen by this object.
   */
  private val deviceId by lazy(DeviceIdSupplier)
  private val mediaSource by lazy(MediaSourceSupplier)
  fun trackStep(step: String, event: String, ext: Map<String, Any?>) {
    EventLogger.logUserInit(
      step,
      event,
      mediaSource,
      deviceId,
      0L,
      ext
    )
  }

  fun trackQuery(event: String, phoneNum: String, time: Long, ext: Map<String, Any?>) {
    EventLogger.logAction(
      "app_query",
      "app_query",
      event,
      "SMS",
      phoneNum,
      time,
      ext
    )
  }

  fun trackVerify(event: String, phoneNum: String, time: Long, ext: Map<String, Any?>) {
    EventLogger.logAction(
      "app_verify",
      "app_verify",
      event,
      "SMS",
      phoneNum,
      time,
      ext
    )
  }

  fun trackVerifyMiddle(event: String, phoneNum: String, time: Long, ext: Map<String, Any?>) {
    EventLogger.logAction(
      "app_verify",
      "app_verify_middle",
      event,
      "SMS",
      phoneNum,
      time,
      ext
    )
  }

  fun trackVerifyUrs(event: String, phoneNum: String, time: Long, ext: Map<String, Any?>) {
    EventLogger.logAction(
      "app_verify",
      "app_verify_urs",
      event,
      "SMS",
      phoneNum,
      time,
      ext
    )
  }

  fun getLoginMethod(): String {
    return loginMethod;
  }

  fun setPendingEvent(pendingEvent: String) {
    this.pendingEvent = pendingEvent
  }

  /**
   * Hands back the stored event and resets it, so each value given to setPendingEvent is returned
   * by at most one call.
   */
  fun consumePendingEvent(): String {
    val result = pendingEvent
    pendingEvent = ""
    return result
  }


  fun setLoginMethod(value: String) {
    LoginPrefs.loginType = value
    this.loginMethod = value
  }
}
