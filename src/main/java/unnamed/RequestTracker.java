package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A class for tracking, canceling, and restarting in progress, completed, and failed requests.
 */
public class RequestTracker {
    /**
     * Requests are held weakly and vanish once no one else refers to them. Only pendingRequests
     * keeps strong references.
     */
    private final Set<ImageRequest> requests = Collections.newSetFromMap(new WeakHashMap<ImageRequest, Boolean>());
    // Strong references to requests that were cleared while paused and wait to be started again.
    private final List<ImageRequest> pendingRequests = new ArrayList<>();
    private boolean isPaused;

    /**
     * Starts tracking the given request.
     */
    public void runRequest(@NonNull ImageRequest request) {
        requests.add(request);
        if (!isPaused) {
            request.begin();
        } else {
            // Ensure the request will be restarted when requests are resumed.
            request.clear();
            if (Log.isLoggable("RequestTracker", Log.VERBOSE)) {
                Log.v("RequestTracker", "Paused, delaying request");
            }
            pendingRequests.add(request);
        }
    }

    /**
     * Stops tracking the given request, clears, and recycles it, and returns {@code true} if the
     * request was removed or if the request was null.
     *
     * @param request The request to remove.
     */
    public boolean removeRequest(@Nullable ImageRequest request) {
        return clearRequest(request, true);
    }

    private boolean clearRequest(@Nullable ImageRequest request, boolean recycle) {
        // A null request counts as removed.
        if (request == null) {
            return true;
        }
        boolean isOwnedByUs = requests.remove(request);
        // Avoid short circuiting.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
        // An untracked request gets false and is neither cleared nor recycled.
        if (isOwnedByUs) {
            request.clear();
            if (recycle) {
                request.recycle();
            }
        }
        return isOwnedByUs;
    }

    /**
     * Stops tracking and clears all requests without recycling them.
     */
    public void clearRequests() {
        for (ImageRequest request : com.bumptech.glide.util.Util.getSnapshot(requests)) {
            clearRequest(request, /*recycle=*/ false);
        }

        pendingRequests.clear();
    }

    /**
     * Stops any in progress requests.
     */
    public void pauseRequests() {
        isPaused = true;
        for (ImageRequest request : com.bumptech.glide.util.Util.getSnapshot(requests)) {
            // Only running requests are cleared and queued. Completed or failed ones keep their
            // results.
            if (request.isRunning()) {
                // Explicitly clear the request here so that we know we're paused before any subsequent load
                // attempts occur synchronously.
                request.clear();
                pendingRequests.add(request);
            }
        }
    }

    /**
     * Clears and restarts all requests that are neither complete nor cleared.
     */
    public void restartRequests() {
        for (ImageRequest request : com.bumptech.glide.util.Util.getSnapshot(requests)) {
            // Completed and cleared requests are skipped. A paused tracker queues the rest instead
            // of starting them.
            if (!request.isComplete() && !request.isCleared()) {
                // Explicitly clear the request so that we can reset it safely if a user
                // has modified it as if it hasn't be started yet.
                request.clear();
                if (!isPaused) {
                    request.begin();
                } else {
                    // Our request was cleared explicitly above, make sure to add it back so we restart it later.
                    pendingRequests.add(request);
                }
            }
        }
    }

    /**
     * Starts any not yet completed requests that are not running.
     */
    public void resumeRequests() {
        // Pending requests are also in requests, so the loop restarts them. The pending list only
        // has to be dropped afterwards.
        isPaused = false;
        for (ImageRequest request : com.bumptech.glide.util.Util.getSnapshot(requests)) {
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        pendingRequests.clear();
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
    }
}
