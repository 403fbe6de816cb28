package com.netease.cloudmusic.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Facts about the device's hardware.
 */
public class PhoneUtils {

    private static Boolean armOnX86;

    /**
     * True when the app runs with an ARM ABI on an x86 CPU, i.e. through binary translation. The
     * answer is read once from the primary ABI and /proc/cpuinfo and then kept.
     */
    public static synchronized boolean isARMSimulatedByX86() {
        if (armOnX86 == null) {
            String[] abis = Build.SUPPORTED_ABIS;
            boolean armAbi = abis != null && abis.length > 0 && abis[0] != null && abis[0].startsWith("arm");
            armOnX86 = armAbi && isX86Cpu();
        }
        return armOnX86;
    }

    private static boolean isX86Cpu() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("GenuineIntel") || line.contains("AuthenticAMD")) {
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }
}
