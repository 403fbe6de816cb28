/*
 * Builds and stores two identifiers that appendCookie in Security sends as cookies: a random
 * client id and an encrypted, URL-encoded JSON blob of device fields. Both are kept in a named
 * preferences store, and both entry points are synchronized on the object. Device info is built up
 * in stages: fields collected so far are saved as "device_info" with their encrypted form beside
 * it. Once "ydid" is obtained, the encrypted result is saved as "device_info_final" and returned
 * from then on.
 */
package com.netease.cloudmusic.core.security

import android.content.SharedPreferences
import android.os.SystemClock
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.crypto.caesarson.CaesarsonCryptor
import com.netease.cloudmusic.utils.DeviceInfoUtils
import org.json.JSONObject
import unnamed.ServiceFacade
import unnamed.ShieldClient
import unnamed.ValueProvider
import java.net.URLEncoder
import kotlin.random.Random

object DeviceIdentity {
    /**
     * Only a final value is ever cached here; empty means it has not been loaded yet.
     */
    private var deviceInfoCache = ""
    private var lastEncryptedTime = 0

    /**
     * The cryptor is re-initialised before each encryption, and the output is URL-encoded so it
     * can be used as a cookie value.
     */
    private fun encryptInfo(info: String): String {
        CaesarsonCryptor.initWithConfig("CeLwrg==")
        return URLEncoder.encode(CaesarsonCryptor.encrypt(info), "UTF-8")
    }

    @Synchronized
    fun getCid(): String {
        val preferences = getPreferences()
        // The id is generated once and then reused; for example, six letters such as "kqzbne" plus
        // the current millis give "kqzbne.1234567890123.01.4".
        return preferences.getString("cid", null) ?: run {
            val cid = buildString {
                repeat(6) {
                    val randomEle = ('a'..'z').random(Random.Default)
                    append(randomEle)
                }
                append(".${System.currentTimeMillis()}.01.4")
            }
            preferences.edit().putString("cid", cid).apply()
            return@run cid
        }
    }

    @Synchronized
    fun getDeviceInfo(): String {
        if (deviceInfoCache.isNotEmpty()) {
            return deviceInfoCache
        }
        val preferences = getPreferences()
        // A stored final value wins outright and skips all field collection.
        return preferences.getString("device_info_final", null)?.also {
            deviceInfoCache = it
        } ?: run {
            val encryptedDeviceInfo = preferences.getString("device_info_encrypted", null)
            if (encryptedDeviceInfo != null && lastEncryptedTime != 0 && (SystemClock.elapsedRealtime() - lastEncryptedTime) < 8 * 3600 * 1000) {
                return encryptedDeviceInfo
            }
            val infoStr = preferences.getString("device_info", null)
            val jsonInfo = JSONObject(infoStr ?: "{}")
            // Both "ie" and "mc" are checked on every call, even when "ie" was just added.
            var infoChanged = ensureField(jsonInfo, "ie", ImeiSupplier) or
                ensureField(jsonInfo, "mc", WifiMacSupplier)
            // ydid is tracked on its own because gaining it decides whether the result is stored
            // as final.
            val deviceIdChanged = ensureField(jsonInfo, "ydid", DeviceIdSupplier)
            val deviceInfo = if (infoChanged || deviceIdChanged) {
                val jsonString = jsonInfo.toString()
                encryptInfo(jsonString).also {
                    if (deviceIdChanged) {
                        preferences.edit().putString("device_info_final", it).apply()
                    } else {
                        // The raw JSON is kept alongside the encrypted form, so later calls add
                        // missing fields to it instead of starting over.
                        preferences.edit().putString("device_info", jsonString)
                            .putString("device_info_encrypted", it).apply()
                    }
                }
            } else {
                // When nothing new was added, the stored encrypted value is reused, or the current
                // JSON is encrypted without being saved.
                encryptedDeviceInfo ?: encryptInfo(jsonInfo.toString())
            }
            return@run deviceInfo
        }
    }

    private fun getPreferences(): SharedPreferences {
        return org.xjy.android.treasure.TreasurePreferences.getInstance(ApplicationWrapper.getInstance(), "core_security_info")
    }

    private fun ensureField(obj: JSONObject, key: String, supplier: ValueProvider<String?>): Boolean {
        // Fills only a key that is absent or JSON null, and only with a non-empty value; it
        // returns true just when the object changed, which drives the saving above.
        if (obj.isNull(key)) {
            val value = supplier.invoke()
            if (!value.isNullOrEmpty()) {
                obj.put(key, value)
                return true
            }
        }
        return false
    }

    private object ImeiSupplier : ValueProvider<String?> {
        override fun invoke(): String? {
            return DeviceInfoUtils.getPhoneIMEI(ApplicationWrapper.getInstance()).takeIf {
                // The literal text "null" is rejected as well as blank values.
                it != null && it.isNotBlank() && it != "null"
            }
        }
    }

    private object WifiMacSupplier : ValueProvider<String?> {
        override fun invoke(): String? {
            // This fixed address counts as no MAC, so the field stays unset and is tried again on
            // the next call.
            return DeviceInfoUtils.getWifiMacAddress(ApplicationWrapper.getInstance()).takeIf { it != "02:00:00:00:00:00" }
        }
    }

    private object DeviceIdSupplier : ValueProvider<String?> {
        override fun invoke(): String? {
            // A null or empty id leaves ydid unset, so the info is not yet final.
            return ServiceFacade.getService(ShieldClient::class.java).getDeviceId()
        }
    }
}
