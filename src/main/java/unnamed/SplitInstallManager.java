package unnamed;

import androidx.annotation.NonNull;

import com.google.android.play.core.splitinstall.SplitInstallRequest;

import java.util.List;
import java.util.Set;

public interface SplitInstallManager {
    void registerListener(@NonNull SplitInstallListener listener);

    Task3<Integer> startInstall(@NonNull SplitInstallRequest request);

    void unregisterListener(@NonNull SplitInstallListener listener);

    @NonNull
    Task3<Void> deferredUninstall(List<String> moduleNames);

    @NonNull
    Set<String> getInstalledModules();
}
