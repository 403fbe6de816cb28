/*
 * Every activity lifecycle callback, including the pre and post hooks, is forwarded to the wrapped
 * callbacks object inside runCatching. Any failure's stack trace is printed instead of rethrown,
 * so the caller dispatching the event carries on. The wrapper adds no state of its own: equality,
 * hash code and string form all come from the wrapped object. The wrapper therefore compares equal
 * to the object it holds when the wrapper's own equals is asked.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Wraps activity lifecycle callbacks so that an exception thrown by the wrapped callback
 * is printed instead of propagated.
 */
class SafeLifecycleCallbacks(private val wrapper: Application.ActivityLifecycleCallbacks) :
    Application.ActivityLifecycleCallbacks {
    /**
     * Matches either another wrapper holding an equal inner object or the bare inner object
     * itself; a comparison in the other direction goes through the inner object's own equals,
     * which this class does not control.
     */
    override fun equals(other: Any?) = when (other) {
        is SafeLifecycleCallbacks -> wrapper == other.wrapper
        else -> wrapper == other
    }
    /**
     * Uses the inner object's hash, so values that equals treats as matching also share a hash
     * code.
     */
    override fun hashCode(): Int = wrapper.hashCode()
    /**
     * Printing the wrapper shows the inner object's text, which hides the extra layer.
     */
    override fun toString(): String = wrapper.toString()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // runCatching catches any Throwable, not just exceptions, and the result is ignored;
        // printStackTrace goes to standard error, so failures surface only there. Every other
        // method below repeats this pattern.
        runCatching { wrapper.onActivityCreated(activity, savedInstanceState) }
            .onFailure { it.printStackTrace() }
    }

    override fun onActivityStarted(activity: Activity) {
        runCatching { wrapper.onActivityStarted(activity) }
            .onFailure { it.printStackTrace() }
    }

    override fun onActivityResumed(activity: Activity) {
        runCatching { wrapper.onActivityResumed(activity) }
            .onFailure { it.printStackTrace() }
    }

    override fun onActivityPaused(activity: Activity) {
        runCatching { wrapper.onActivityPaused(activity) }
            .onFailure { it.printStackTrace() }
    }

    override fun onActivityStopped(activity: Activity) {
        runCatching { wrapper.onActivityStopped(activity) }
            .onFailure { it.printStackTrace() }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Whatever the inner callback wrote into outState before failing stays in the bundle,
        // because the failure is swallowed rather than rolled back.
        runCatching {
            wrapper.onActivitySaveInstanceState(activity, outState)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityDestroyed(activity: Activity) {
        runCatching {
            wrapper.onActivityDestroyed(activity)
        }.onFailure { it.printStackTrace() }
    }

    /**
     * The pre and post hooks are default interface methods; overriding them here means the inner
     * object's versions, default or custom, run under the same guard as the main events.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        runCatching {
            wrapper.onActivityPreCreated(activity, savedInstanceState)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        runCatching {
            wrapper.onActivityPostCreated(activity, savedInstanceState)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPreStarted(activity: Activity) {
        runCatching {
            wrapper.onActivityPreStarted(activity)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPostStarted(activity: Activity) {
        runCatching {
            wrapper.onActivityPostStarted(activity)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPreResumed(activity: Activity) {
        runCatching {
            wrapper.onActivityPreResumed(activity)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPostResumed(activity: Activity) {
        runCatching {
            wrapper.onActivityPostResumed(activity)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPrePaused(activity: Activity) {
        runCatching {
            wrapper.onActivityPrePaused(activity)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPostPaused(activity: Activity) {
        runCatching {
            wrapper.onActivityPostPaused(activity)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPreStopped(activity: Activity) {
        runCatching {
            wrapper.onActivityPreStopped(activity)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPostStopped(activity: Activity) {
        runCatching {
            wrapper.onActivityPostStopped(activity)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {
        runCatching {
            wrapper.onActivityPreSaveInstanceState(activity, outState)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
        runCatching {
            wrapper.onActivityPostSaveInstanceState(activity, outState)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPreDestroyed(activity: Activity) {
        runCatching {
            wrapper.onActivityPreDestroyed(activity)
        }.onFailure { it.printStackTrace() }
    }

    override fun onActivityPostDestroyed(activity: Activity) {
        runCatching {
            wrapper.onActivityPostDestroyed(activity)
        }.onFailure { it.printStackTrace() }
    }
}
