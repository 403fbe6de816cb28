package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Settings of the Cronet network stack: which features are on and the config object of each
 * network module (APM, HTTP DNS, IP and schedule strategies). Without Cronet in this build every
 * flag starts off; the values are only stored and read back.
 */
class CronetSettings private constructor() {

    enum class BuildType { DEBUG, TEST, RELEASE }

    @Volatile var isCronetEnabled: Boolean = false
    @Volatile var isQuicEnabled: Boolean = false
    @Volatile var isEnd2EndLogEnabled: Boolean = false
    @Volatile var isCdnEnabled: Boolean = false
    @Volatile var isApmEnabled: Boolean = false
    @Volatile var buildType: BuildType = BuildType.RELEASE

    private val _configs = ConcurrentHashMap<NetworkModuleType, Any>()

    /** The config of each module that has one. */
    val configs: Map<NetworkModuleType, Any> get() = _configs

    fun setConfig(type: NetworkModuleType, config: Any?) {
        if (config == null) _configs.remove(type) else _configs[type] = config
    }

    companion object {
        @JvmStatic
        val instance: CronetSettings by lazy { CronetSettings() }
    }
}
