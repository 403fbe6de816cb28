/*
 * An open, do-nothing implementation of TrimMemoryCallbacks, so subclasses override only the
 * callbacks they need.
 */
package unnamed

import android.content.res.Configuration

open class ComponentCallbacksListener : TrimMemoryCallbacks {
    override fun onLowMemory() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onTrimMemory(level: Int) {

    }
}
