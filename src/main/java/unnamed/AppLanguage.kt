/*
 * Enumerates the supported language codes, each constant carrying its lowercase string value.
 */
package unnamed

enum class AppLanguage(val value: String) {
    EN("en"),
    AR("ar"),
    HI("hi"),
    MS("ms"),
    VI("vi"),
    PT("pt"),
    TH("th"),
    ID("id"),
    TW("tw"),
    HK("hk"),
    FIL("fil")
}
