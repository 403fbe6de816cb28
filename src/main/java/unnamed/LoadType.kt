/*
 * Three load kinds, each paired with the fixed string it carries as value.
 */
package unnamed

enum class LoadType(val value: String) {
    LoadApi("loadApi"),
    SdkLoad("sdkLoad"),
    Recharge("recharge")
}
