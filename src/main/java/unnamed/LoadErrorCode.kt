/*
 * Load failure kinds, each paired with a numeric code.
 */
package unnamed

enum class LoadErrorCode(val code: Int) {
    LoadError(5001),
    TokenError(50002);
}
