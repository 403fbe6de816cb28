package unnamed

import org.chromium.net.CronetEngine

/**
 * Holds the app's one Cronet engine. The engine comes from the native Cronet library, which this
 * build does not have, so asking for it fails; the Cronet flags (see CronetSettings) stay off and
 * requests keep to OkHttp.
 */
class CronetEngineHolder private constructor() {

    val cronetEngine: CronetEngine
        get() = throw IllegalStateException("Cronet is not available in this build")

    companion object {
        private val holder = CronetEngineHolder()

        @JvmStatic
        fun getInstance(): CronetEngineHolder = holder
    }
}
