/*
 * Exposes network monitoring switches through companion functions. setUserId writes the user id
 * into the APM entry of CronetSettings. The Cronet, end-to-end log, QUIC and CDN switches are read
 * from CronetSettings.instance. The debug, trace, metrics and APM flags and the build type come
 * from private companion fields that start as false and RELEASE.
 */
package unnamed

import com.netease.cloudmusic.network.cronet.config.CronetApmConfig

class ApmSettings {
    companion object {
        private var debugEnabled: Boolean = false
        private var traceEnabled: Boolean = false
        private var metricsEnabled: Boolean = false
        private var apmEnabled: Boolean = false
        private var buildType: CronetSettings.BuildType = CronetSettings.BuildType.RELEASE

        /**
         * Acts only when CronetSettings reports APM enabled and its APM config entry is a
         * CronetApmConfig; in any other case the id is dropped without notice.
         */
        fun setUserId(userId: Long) {
            if (CronetSettings.instance.isApmEnabled) {
                val networkModuleType = CronetSettings.instance.configs[NetworkModuleType.APM]
                if (networkModuleType != null && networkModuleType is CronetApmConfig) {
                    (networkModuleType as CronetApmConfig).userId = userId.toString()
                    // Writes the changed config back under the same key so that CronetSettings
                    // holds it. The id is stored as decimal text, so 42L becomes "42".
                    CronetSettings.instance.setConfig(NetworkModuleType.APM, networkModuleType)
                }
            }
        }

        fun getBuildType(): CronetSettings.BuildType {
            return buildType;
        }

        fun isApmEnabled(): Boolean {
            return apmEnabled;
        }

        fun isDebugEnabled(): Boolean {
            return debugEnabled;
        }

        fun isTraceEnabled(): Boolean {
            return traceEnabled;
        }

        fun isMetricsEnabled(): Boolean {
            return metricsEnabled;
        }

        /**
         * Unlike the private flags above, these read CronetSettings.instance on every call, so
         * they follow any change made there.
         */
        fun isCronetEnabled(): Boolean = CronetSettings.instance.isCronetEnabled

        fun isEnd2EndLogEnabled(): Boolean = CronetSettings.instance.isEnd2EndLogEnabled

        fun isQuicEnabled(): Boolean = CronetSettings.instance.isQuicEnabled

        fun isCdnEnabled(): Boolean = CronetSettings.instance.isCdnEnabled

        /** The kind of app reported with network statistics: 0 is the main app. */
        fun appType(): Int = 0
    }

    init {
        this.initialize();
    }

    private fun initialize() {

    }
}
