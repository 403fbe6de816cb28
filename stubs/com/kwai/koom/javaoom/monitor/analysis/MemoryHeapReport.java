// Stand-in for KOOM (com.kwai.koom, com.kwai.performance): the memory and thread-leak monitors; no heap dumps or native hooks here, so nothing is monitored.
package com.kwai.koom.javaoom.monitor.analysis;

import java.util.ArrayList;
import java.util.List;

/** A heap analysis report as the monitor writes it in JSON: the leaks found and where the app was. */
public class MemoryHeapReport {
    public RunningInfo runningInfo;
    public List<LeakTraceInfo> mLeakTraceInfos = new ArrayList<>();

    public static class RunningInfo {
        public String appVersion;
        public String buildModel;
        public String manufacture;
        public String sdkInt;
        public String currentPage;
        public String usageSeconds;
        public String nowTime;
    }

    public static class LeakTraceInfo {
        public String leakClass;
        public List<String> trace = new ArrayList<>();
        public boolean isBigObject;
        public RunningInfo runningInfo;
    }
}
