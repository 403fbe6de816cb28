/*
 * Enumerates the kinds of login failure, with UNKNOWN as the remaining case.
 */
package unnamed;

public enum LoginErrorType2 {
    NETWORK_ERROR,

    REVOKED_SESSION,

    NO_REFRESH_TOKEN,

    BUSY,
    UNKNOWN
}
