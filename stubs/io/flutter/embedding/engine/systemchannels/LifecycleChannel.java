// Stand-in for the Flutter engine and embedding (io.flutter): a plain engine with no Dart VM, so no Dart code runs.
package io.flutter.embedding.engine.systemchannels;

/** Tells Dart the app's lifecycle state; the last state sent is kept. */
public class LifecycleChannel {
    private String state = "AppLifecycleState.detached";

    public String getState() {
        return state;
    }

    public void appIsInactive() {
        state = "AppLifecycleState.inactive";
    }

    public void appIsResumed() {
        state = "AppLifecycleState.resumed";
    }

    public void appIsPaused() {
        state = "AppLifecycleState.paused";
    }

    public void appIsDetached() {
        state = "AppLifecycleState.detached";
    }
}
