/*
 * Loads a native library and falls back to ABI-suffixed names when the plain name cannot be
 * loaded.
 */
package com.netease.yunxin.lite.util;

import android.annotation.SuppressLint;
import android.os.Build;

import com.netease.lava.webrtc.Logging;

public class NativeLibLoader {

    @SuppressLint("NewApi")
    public static void loadLibrary(String libName) throws UnsatisfiedLinkError {
        UnsatisfiedLinkError error = null;
        // Tries the plain name first, then name_ABI for each supported ABI in order, stopping at
        // the first success, then name_armeabi-v7a. For "foo" on a device listing x86_64 and x86,
        // the files tried are libfoo.so, libfoo_x86_64.so, libfoo_x86.so and
        // libfoo_armeabi-v7a.so.
        try {
            System.loadLibrary(libName);
            Logging.i("NativeLibLoader", "loadLibrary " + libName + " done.");
        } catch (UnsatisfiedLinkError Linkerror) {
            error = new UnsatisfiedLinkError();
            String[] supportedAbi = null;
            // Build.SUPPORTED_ABIS is used from Lollipop on; on earlier releases only
            // Build.CPU_ABI is tried.
            if (Compatibility.runningOnLollipopOrHigher()) {
                supportedAbi =  Build.SUPPORTED_ABIS;
            }

            if (supportedAbi == null) {
                supportedAbi = new String[] { Build.CPU_ABI };
            }

            boolean libLoaded = false;

            for (String abi : supportedAbi) {
                try {
                    System.loadLibrary(libName + "_" + abi);
                    libLoaded = true;
                } catch (UnsatisfiedLinkError e) {
                    // Keeps the latest per-ABI failure for the final log message.
                    error = e;
                }

                if (libLoaded) {
                    break;
                }
            }

            if (!libLoaded) {
                try {
                    System.loadLibrary(libName + "_armeabi-v7a");
                } catch (UnsatisfiedLinkError e) {
                    // When every attempt fails, the ABI list and all three error messages are
                    // logged as a warning, and the method returns normally instead of throwing.
                    StringBuilder abis = new StringBuilder("Supported ABI[ ");
                    for (String abi : supportedAbi) {
                        abis.append(abi);
                        abis.append(" ");
                    }
                    abis.append("]");
                    String errorStr = Linkerror.getMessage() + "\n" + error.getMessage() + "\n" + e.getMessage() + "\n";
                    Logging.w("NativeLibLoader", "Can not load "+ libName + " ," + abis + "Please use {lib" + libName + ".so or lib" + libName + "_" + Build.CPU_ABI + ".so} \nLinkError: \n" + errorStr);
                }
            }
        }
    }
}
