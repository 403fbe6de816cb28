/*
 * Gives each Application.ActivityLifecycleCallbacks method except onActivityDestroyed an empty
 * default body. Implementers override only the events they need, but must still supply
 * onActivityDestroyed.
 */
package unnamed

import android.app.Application
import android.app.Activity
import android.os.Bundle

interface ActivityLifecycleListener: Application.ActivityLifecycleCallbacks{

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {

    }
}
