/*
 * Fixed set of page source values, including UNDEFINED.
 */
package unnamed

 enum class PageSource {
    LAUNCH,
    AD,
    VIP,
    MAIN_PAGE,
    UNDEFINED,
}
