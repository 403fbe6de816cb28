package unnamed

import com.netease.cloudmusic.core.kv.persistence.MMKVStrategy
import com.netease.cloudmusic.core.kv.persistence.SharedPreferencesStrategy

/**
 * The key-value stores by name: "SHARED_PREFERENCES", the platform files, and "MMKV", the new
 * store, one instance for each strategy type. MMKV is the default and the target of transfers;
 * the types that transfer (2 and 5) ask the old store first, then MMKV.
 */
object StrategyRegistry {
    private const val SHARED_PREFERENCES = "SHARED_PREFERENCES"
    private const val MMKV = "MMKV"

    private val sharedPreferences: KvStore by lazy { SharedPreferencesStrategy() }
    private val mmkvByType = HashMap<Int, KvStore>()

    private fun mmkv(strategyType: Int): KvStore = synchronized(mmkvByType) {
        mmkvByType.getOrPut(strategyType) { MMKVStrategy(strategyType) }
    }

    fun getStrategy(name: String, strategyType: Int): KvStore =
        if (name == MMKV) mmkv(strategyType) else sharedPreferences

    fun getStrategies(strategyType: Int): List<KvStore> = listOf(sharedPreferences, mmkv(strategyType))

    fun getAllStrategies(): List<KvStore> = listOf(sharedPreferences) + synchronized(mmkvByType) { mmkvByType.values.toList() }

    fun getFallbackStrategy(strategyType: Int): KvStore = mmkv(strategyType)

    fun getDefaultName(): String = MMKV

    fun getNameOf(strategy: KvStore): String = if (strategy === sharedPreferences) SHARED_PREFERENCES else MMKV
}
