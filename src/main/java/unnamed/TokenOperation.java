/*
 * Kinds of token operation: revoke, refresh, grant, and a Firebase token grant.
 */
package unnamed;

public enum TokenOperation {
    REVOKE,
    REFRESH,
    GRANT,
    FIREBASE_TOKEN_GRANT;
}
