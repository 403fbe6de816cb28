/*
 * Supplies two fixed lists of feature-flag names through StringListSource. getPrimary returns 22
 * names: 13 carry an FH- prefix and 9 do not. getSecondary returns 13 names, each one an FH- entry
 * from getPrimary with the prefix removed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FeatureFlagList implements StringListSource {
    @Override
    public List<String> getPrimary() {
        // A fresh raw ArrayList is built on every call, so a caller may change the returned list
        // without affecting later calls; insertion order is the order returned.
        ArrayList arrayList = new ArrayList();
        arrayList.add("FH-noCookieInForm");
        arrayList.add("baiduP2PAudio");
        arrayList.add("baiduP2PVideo");
        arrayList.add("baiduP2PDownload");
        arrayList.add("network-detect");
        arrayList.add("FH-cronet");
        arrayList.add("end2end-log");
        arrayList.add("cronet-quic");
        arrayList.add("FH-cronet-cdn");
        arrayList.add("FH-quic-temp");
        arrayList.add("xiaodu-pcdn");
        arrayList.add("xiaodu-pcdn-4g");
        arrayList.add("thunder-pcdn-4g");
        arrayList.add("FH-aosCDNHttps");
        arrayList.add("FH-aosApiHttps");
        arrayList.add("FH-apimonitor621");
        arrayList.add("FH-cdnmonitor621");
        arrayList.add("FH-newapmsdk570");
        arrayList.add("FH-webViewProxyIPv6First");
        arrayList.add("FH-replaceHostOnlyFreeFlow");
        arrayList.add("FH-webViewProxyOnlyFreeFlow");
        arrayList.add("FH-webViewApm7140");
        return arrayList;
    }

    @Override
    public List<String> getSecondary() {
        // Entries follow the same relative order as their FH- counterparts in getPrimary, so a
        // prefixed flag added there needs its short form added here to keep the two lists in step.
        ArrayList arrayList = new ArrayList();
        arrayList.add("noCookieInForm");
        arrayList.add("cronet");
        arrayList.add("cronet-cdn");
        arrayList.add("quic-temp");
        arrayList.add("aosCDNHttps");
        arrayList.add("aosApiHttps");
        arrayList.add("apimonitor621");
        arrayList.add("cdnmonitor621");
        arrayList.add("newapmsdk570");
        arrayList.add("webViewProxyIPv6First");
        arrayList.add("replaceHostOnlyFreeFlow");
        arrayList.add("webViewProxyOnlyFreeFlow");
        arrayList.add("webViewApm7140");
        return arrayList;
    }
}
