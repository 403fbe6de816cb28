/*
 * Contract for installing modules through a SplitInstallRequest, following their state through
 * registered listeners, scheduling uninstalls by module name and listing the names of installed
 * modules.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import java.util.List;
import java.util.Set;

public interface SplitInstallManager {
    void registerListener(@NonNull SplitInstallStateUpdatedListener listener);

    Task3<Integer> startInstall(@NonNull SplitInstallRequest request);

    void unregisterListener(@NonNull SplitInstallStateUpdatedListener listener);

    @NonNull
    Task3<Void> deferredUninstall(List<String> moduleNames);

    @NonNull
    Set<String> getInstalledModules();
}
