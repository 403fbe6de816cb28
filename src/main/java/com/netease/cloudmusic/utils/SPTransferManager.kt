/*
 * Picks a preferences store per file name, choosing between TreasurePreferences and a new
 * key-value store supplied by a pluggable SPTransferConfig. Until setSPTransferConfig is called,
 * every lookup uses TreasurePreferences. Once a config is set, it decides for each file and also
 * provides the new store.
 */
package com.netease.cloudmusic.utils

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.ext.SharedPreferencesExt
import org.xjy.android.treasure.TreasurePreferences
import unnamed.Logger3

/**
 * SharedPreferences切换
 *
 * 在原Treasure的SP与新的KV实现之间切换
 *
 */
object SPTransferManager {

	interface SPTransferConfig{
		/**
		 * 新旧方案如何切换。如果返回true，则使用新方案
		 */
		fun useNewKVPreference(fileName: String, multiProcess: Boolean): Boolean

		/**
		 * 如果使用新方案，提供新方案的SP
		 */
		fun getNewKVPreference(fileName: String, multiProcess: Boolean): SharedPreferencesExt
	}

	fun getOrigTreasurePreferences(fileName: String): SharedPreferencesExt {
		// This path always asks the config with multiProcess set to true.
		if (spTransferConfig != null && shouldTransferToNewPreference(fileName, true)) {
			return getNewKVPreference(fileName, true)!!
		} else {
			return TreasurePreferences.getInstance(ApplicationWrapper.getInstance(), fileName)
		}
	}

	/**
	 * Held in the object, so one config applies to the whole process and each new call to
	 * setSPTransferConfig replaces it.
	 */
	private var spTransferConfig: SPTransferConfig? = null

	fun setSPTransferConfig(switch: SPTransferConfig) {
		spTransferConfig = switch
		Logger3.e("SPTransferUtil", "set new transfer switch")
	}

	fun getNewKVPreference(fileName: String, multiProcess: Boolean): SharedPreferencesExt? {
		return spTransferConfig?.getNewKVPreference(fileName, multiProcess)
	}

	fun shouldTransferToNewPreference(fileName: String, multiProcess: Boolean): Boolean {
		// Without a config, the answer is false, which keeps callers on the old store.
		return spTransferConfig?.useNewKVPreference(fileName, multiProcess) ?: false
	}
}
