/*
 * Holds a network status and an optional JSON array of detection paths. The class has no setters,
 * so both values are fixed once constructed.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

public class NetworkDetectionStatus {
    /**
     * Shared default with UNKNOWN status and null paths, so getDetectionPaths can return null even
     * for this instance.
     */
    public static final NetworkDetectionStatus unknown =
            new NetworkDetectionStatus(NetworkStatus.UNKNOWN, null);

    @NonNull
    private NetworkStatus networkStatus;
    @Nullable
    private JSONArray detectionPaths;

    /**
     * Leaves detectionPaths null; callers of getDetectionPaths must handle that case.
     */
    public NetworkDetectionStatus(@NonNull NetworkStatus networkStatus) {
        this.networkStatus = networkStatus;
    }

    public NetworkDetectionStatus(@NonNull NetworkStatus networkStatus, @Nullable JSONArray detectionPaths) {
        this.networkStatus = networkStatus;
        this.detectionPaths = detectionPaths;
    }

    @Nullable
    public JSONArray getDetectionPaths() {
        return detectionPaths;
    }

    @NonNull
    public NetworkStatus getNetworkStatus() {
        return networkStatus;
    }

    @Override
    public String toString() {
        // String concatenation prints a missing paths array as the text null instead of throwing.
        return "NetworkDetectionStatus{" +
                "networkStatus=" + networkStatus +
                ", detectionPaths=" + detectionPaths +
                '}';
    }
}
