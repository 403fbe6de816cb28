/*
 * Lists four ways an ad load can fail, each tied to a fixed readable message.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

/**
 * Errors that can occur when loading an ad.
 */
public enum AdErrorCode {
    @RecentlyNonNull
    INVALID_REQUEST("Invalid Ad request."),

    @RecentlyNonNull
    NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),

    @RecentlyNonNull
    NETWORK_ERROR("A network error occurred."),

    @RecentlyNonNull
    INTERNAL_ERROR("There was an internal error.");

    private final String message;

    AdErrorCode(String message) {
        this.message = message;
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        return message;
    }
}
