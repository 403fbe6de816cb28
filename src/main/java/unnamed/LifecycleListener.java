package unnamed;

/**
 * Receives the create, start, resume, pause, stop and destroy steps of a host's lifecycle.
 */
public interface LifecycleListener {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

}
