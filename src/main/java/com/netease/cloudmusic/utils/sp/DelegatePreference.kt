package com.netease.cloudmusic.utils.sp

import android.content.SharedPreferences
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in [sp] under [name], read back as [default] while nothing is stored. Int,
 * Boolean, Float, Long and String values are stored as they are; any other Serializable value is
 * stored as a Base64 string of its serialized form, and one that cannot be read back gives
 * [default].
 */
open class DelegatePreference<T>(
    private val sp: SharedPreferences,
    private val name: String,
    private val default: T
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (isPlain(default)) return sp.get(name, default)
        val stored = sp.getString(name, null) ?: return default
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT))).use {
                @Suppress("UNCHECKED_CAST")
                it.readObject() as T
            }
        } catch (e: Exception) {
            default
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (isPlain(value)) {
            sp.put(name, value).apply()
            return
        }
        if (value !is Serializable) {
            sp.edit().remove(name).apply()
            return
        }
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(value) } }
        sp.edit().putString(name, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply()
    }

    private fun isPlain(value: Any?): Boolean =
        value is Int || value is Boolean || value is Float || value is Long || value is String
}
