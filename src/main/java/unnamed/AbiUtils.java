/*
 * Reports whether an ABI string contains x86_64 or arm64-v8a; every other string returns false.
 */
package unnamed;

public final class AbiUtils {
    // only the 64-bit ABIs are accepted
    public static boolean isSupportedAbi(String abi) {
        if (!abi.contains("x86_64") && !abi.contains("arm64-v8a")) {
            if (!abi.contains("armeabi-v7a")) {
                abi.contains("armeabi");
            }
            return false;
        }
        return true;
    }
}
