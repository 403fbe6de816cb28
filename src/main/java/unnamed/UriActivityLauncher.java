/*
 * Contract for starting an activity from a router UriRequest plus a Bundle of params.
 * Implementations may throw ActivityNotFoundException or SecurityException, and callers need to
 * catch these.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

public interface UriActivityLauncher {
    boolean launchActivity(@NonNull UriRequest request, @NonNull Bundle params)
            throws ActivityNotFoundException, SecurityException;
}
