/*
 * Lists two ARM CPU ABIs plus an UNKNOWN value.
 */
package unnamed

enum class CpuAbi {
    ARMEABI_V7A,
    ARM64_V8A,
    UNKNOWN
}
