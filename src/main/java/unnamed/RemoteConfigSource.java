/*
 * Exposes a config value and a Play services Task that yields a ConfigResult.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface RemoteConfigSource {
    ConfigType getConfig();
    Task<ConfigResult> getTask();
}
