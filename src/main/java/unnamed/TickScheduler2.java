package unnamed;

import androidx.annotation.NonNull;

/**
 * Starter of a service: builds the service for a ServiceProvider2 so that a keeper can register it.
 */
public interface TickScheduler2 {
    void start();

    void stop();

    @NonNull
    ServiceHandle getTick(@NonNull ServiceProvider2 provider);

    void onTickAdded(@NonNull ServiceHandle tick);

    void onTickRemoved(@NonNull ServiceHandle tick);
}
