/*
 * Gives each subclass typed reads and writes on one SharedPreferences file, chosen by spFileName
 * and multiProcess and fetched again on every call. Reads go through the get extension, and every
 * write first builds an Editor through put; apply and set then save it asynchronously, and commit
 * saves it synchronously.
 */
package com.netease.cloudmusic.utils.sp

import android.content.SharedPreferences
import com.netease.cloudmusic.utils.CommonPreferenceUtils

/**
 * Preference基类
 */
abstract class BasePreference {

  /**
   * SharedPreference文件名
   */
  abstract val spFileName: String

  /**
   * 是否支持多进程
   */
  abstract val multiProcess: Boolean

  /**
   * 获取[SharedPreferences]实例
   */
  fun getPreference(): SharedPreferences =
    CommonPreferenceUtils.getPreference(spFileName, multiProcess)

  open fun <T> get(key: String, defValue: T): T = getPreference().get(key, defValue)

  /**
   * 半异步写
   *
   * @see put
   */
  open fun <T> apply(key: String, value: T) {
    put(key, value).apply()
  }

  /**
   * 同步写
   *
   * @see put
   */
  open fun <T> commit(key: String, value: T) {
    put(key, value).commit()
  }

  /**
   * 如果`value`是集合类型，将会覆盖原集合
   *
   * @see apply
   * @see commit
   *
   */
  open fun <T> set(key: String, value: T) {
    // set adds nothing of its own, so it is asynchronous like apply.
    apply(key, value)
  }

  open fun <T> put(key: String, value: T): SharedPreferences.Editor =
    getPreference().put(key, value)
}
