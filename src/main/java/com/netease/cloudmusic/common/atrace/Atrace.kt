/*
 * Starts and stops a native tracer loaded from native_tracer and hooked through ByteHook, and
 * keeps the Java-side android.os.Trace state in step with it. startTrace loads the library and
 * initializes ByteHook, turns on app tracing through reflection, calls the native enableAtrace
 * with the caller's settings, and then reloads the cached tag mask. stopTrace disables native
 * tracing and reloads the mask again. The started flag turns repeated start or stop calls into
 * no-ops, and getFlushCount returns 0 until a trace has started. TraceTagsHelper holds the
 * reflected hidden Trace members, each left null when the platform lacks it.
 */
package com.netease.cloudmusic.common.atrace

import android.os.Trace
import androidx.annotation.Keep
import com.bytedance.android.bytehook.ByteHook
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import unnamed.Logger2

@Keep
object Atrace {

  private const val TAG = "Atrace"

  private var inited = false

  private var started = false

  /**
   * Caches success in inited, so the library load and ByteHook.init are tried again on later calls
   * only while they keep failing.
   */
  private fun initJni(): Boolean = if (inited) {
    true
  } else if (!loadSo()) {
    false
  } else {
    val status =
      ByteHook.init(
        ByteHook.ConfigBuilder()
          .setMode(ByteHook.Mode.AUTOMATIC)
          .setDebug(true)
          .build()
      )
    // ByteHook.init reports success as status 0; any other value leaves inited false.
    inited = (status == 0)
    if (!inited) {
      Logger2.debug(TAG, "load core so")
    }
    inited
  }

  private fun loadSo(): Boolean {
    return try {
      System.loadLibrary("native_tracer")
      true
    } catch (t: Throwable) {
      Logger2.debug(TAG, "load native_tracer.so fail")
      false
    }
  }

  fun getFlushCount(): Int {
    if (!started) {
      return 0
    }
    return getFlushFileCount()
  }

  fun startTrace(
    dir: String, bufferSize: Int, validTime: Int, maxFileSize: Int,
    enableTags: Int, debug: Boolean
  ) {
    Logger2.debug(TAG, "Atrace::startTrace")
    if (started) {
      Logger2.debug(TAG, "Atrace already start")
      return
    }
    if (!initJni()) {
      Logger2.debug(TAG, "Atrace load so fail")
      return
    }
    // App tracing is allowed before the native side is enabled, and the tag mask is reloaded
    // afterwards so the cached value reflects the state after enableAtrace.
    TraceTagsHelper.allowAppTracing()
    enableAtrace(dir, bufferSize, validTime, maxFileSize, enableTags, debug)
    TraceTagsHelper.restoreSystemTags()
    started = true
  }

  fun stopTrace() {
    Logger2.debug(TAG, "Atrace::stopTrace")
    if (!started) {
      return
    }
    disableAtrace()
    TraceTagsHelper.restoreSystemTags()
    started = false
  }


  private external fun enableAtrace(
    dir: String, bufferSize: Int, validTime: Int, maxFileSize: Int,
    enableTags: Int, debug: Boolean
  ): Int

  private external fun disableAtrace(): Int

  private external fun getFlushFileCount(): Int


  object TraceTagsHelper {

    private var setAppTracingAllowedMethod: Method? = null

    private var enabledTagsMethod: Method? = null

    private var enabledTagsField: Field? = null

    /**
     * Runs once, on first use of the helper; a missing hidden method or field is logged and left
     * null, and the other methods then skip it.
     */
    init {
      setAppTracingAllowedMethod = try {
        Trace::class.java.getDeclaredMethod(
          "setAppTracingAllowed",
          Boolean::class.java
        ).apply { isAccessible = true }
      } catch (e: NoSuchMethodException) {
        Logger2.debug(TAG, "setAppTracingAllowed method get fail:$e")
        null
      }
      enabledTagsMethod = try {
        Trace::class.java.getDeclaredMethod("nativeGetEnabledTags").apply {
          isAccessible = true
        }
      } catch (e: NoSuchMethodException) {
        Logger2.debug(TAG, "nativeGetEnableTags method get fail:$e")
        null
      }
      enabledTagsField = try {
        Trace::class.java.getDeclaredField("sEnabledTags").apply {
          isAccessible = true
        }
      } catch (e: NoSuchFieldException) {
        Logger2.debug(TAG, "sEnabledTags field get fail:$e")
        null
      }
      // Logs the cached mask before anything overwrites it; if the field is missing, the message
      // shows null.
      Logger2.debug(TAG, "Trace origin sEnableTags:${enabledTagsField?.getLong(null)}")
    }

    fun allowAppTracing() {
      try {
        setAppTracingAllowedMethod?.invoke(null, true)
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }

    // Reloads Trace.sEnabledTags from the native enabled-tags value
    fun restoreSystemTags() {
      var sectionBegun = false
      try {
        if (enabledTagsField != null && enabledTagsMethod != null) {
          // Updates only when both reflected members exist, writing the native getter's result
          // straight into the static field.
          enabledTagsField?.set(null, enabledTagsMethod?.invoke(null))
        }
        Trace.beginSection("set systrace")
        sectionBegun = true
        Logger2.debug(TAG, "Trace sEnableTags:${enabledTagsField?.getLong(null)}")
      } catch (e: IllegalAccessException) {
        Logger2.debug(TAG, "update Systrace tags fail:$e")
      } catch (e: InvocationTargetException) {
        Logger2.debug(TAG, "update Systrace tags fail:$e")
      }
      // endSection sits outside the try, so a section opened above is closed even when a later
      // step fails with a caught exception.
      if (sectionBegun) {
        Trace.endSection()
      }
    }
  }
}
