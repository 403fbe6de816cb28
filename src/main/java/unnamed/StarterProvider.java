/*
 * Service handle for a ServiceProvider2 that also supplies a non-null starter of a TickScheduler2
 * subtype.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface StarterProvider<Starter extends TickScheduler2> extends ServiceHandle<ServiceProvider2> {
    @NonNull
    Starter getStarter();
}
