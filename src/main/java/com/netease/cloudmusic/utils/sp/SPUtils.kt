/*
 * Extension functions that read or write a generic value by its runtime type: get picks the getter
 * from the default's type, and put fills a fresh Editor that the caller must still apply or
 * commit.
 */
package com.netease.cloudmusic.utils.sp

import android.content.SharedPreferences

/*
 获取
 only supports Int, Boolean, Float, Long, String and Set<String>
 */
fun <T> SharedPreferences.get(key: String, defValue: T): T {
  // The default's type picks the getter, not the stored type; a null default or one of an unlisted
  // type is returned as is, without reading the key.
  return when (defValue) {
    is Int -> getInt(key, defValue) as T
    is Boolean -> getBoolean(key, defValue) as T
    is Float -> getFloat(key, defValue) as T
    is Long -> getLong(key, defValue) as T
    is String -> getString(key, defValue) as T
    //判断Set<String>类型
    is Set<*> -> {
      // Every element must be a String; an empty set is accepted.
      if (defValue.any { it !is String }) throw IllegalArgumentException("Wrong value")
      getStringSet(key, defValue as Set<String>) as T
    }
    else -> defValue
  }
}

//put
fun <T> SharedPreferences.put(key: String, value: T): SharedPreferences.Editor {
  val editor = edit()
  // A value that matches no branch, such as null or a Double, leaves the editor unchanged and
  // nothing is written.
  when (value) {
    is Int -> editor.putInt(key, value)
    is Boolean -> editor.putBoolean(key, value)
    is Float -> editor.putFloat(key, value)
    is Long -> editor.putLong(key, value)
    is String -> editor.putString(key, value)

    is MutableSet<*> -> {

      // Checked before the cast, so a set holding any non-String throws instead of being stored;
      // an empty set passes.
      if (value.any { it !is String }) throw IllegalArgumentException("Wrong value")
      editor.putStringSet(key, value as MutableSet<String>)

    }
  }
  return editor
}
