/*
 * Four login failure kinds, each with one shared, mutable, nullable description field.
 */
package unnamed;

import androidx.annotation.Nullable;

public enum LoginErrorType {
    UNKNOWN_ERROR,
    INVALID_OAUTH_RESPONSE,
    OAUTH_TOKEN_GRANT_FAILURE,
    FIREBASE_CUSTOM_TOKEN_FETCH_FAILURE;
    @Nullable
    public String errorDescription;
}
