package unnamed

import org.chromium.net.CronetEngine
import org.chromium.net.impl.NoNativeCronetContext

/**
 * Holds the app's one Cronet engine. The engine comes from the native Cronet library, which this
 * build does not have, so it is the stand-in that makes no requests; the Cronet flags (see
 * CronetSettings) stay off and requests keep to OkHttp.
 */
class CronetEngineHolder private constructor() {

    val cronetEngine: CronetEngine = NoNativeCronetContext()

    companion object {
        private val holder = CronetEngineHolder()

        @JvmStatic
        fun getInstance(): CronetEngineHolder = holder
    }
}
