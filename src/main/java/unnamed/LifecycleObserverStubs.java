/*
 * Six static methods, one per DefaultLifecycleObserver callback from create to destroy, each take
 * the observer and its LifecycleOwner and do nothing with either.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverStubs {
    /**
     * Neither argument is read, so calling any of these has no effect, even with null.
     */
    public static void onCreateStub(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull LifecycleOwner owner) {
    }

    public static void onDestroyStub(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull LifecycleOwner owner) {
    }

    public static void onPauseStub(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull LifecycleOwner owner) {
    }

    public static void onResumeStub(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull LifecycleOwner owner) {
    }

    public static void onStartStub(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull LifecycleOwner owner) {
    }

    public static void onStopStub(DefaultLifecycleObserver defaultLifecycleObserver, @NonNull LifecycleOwner owner) {
    }
}
