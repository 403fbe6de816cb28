// Stand-in for the ByteDance effects SDK (com.bytedance.labcv): a beauty and filter engine; no engine or license here, so setup fails and frames pass unchanged.
package com.bytedance.labcv.core.license;

import android.content.Context;

/** The license of the effects engine; none can be had here. */
public class EffectLicenseProvider {
    private static EffectLicenseProvider instance;

    private EffectLicenseProvider() {
    }

    public static synchronized EffectLicenseProvider getInstance(Context context) {
        if (instance == null) {
            instance = new EffectLicenseProvider();
        }
        return instance;
    }

    public static synchronized void releaseInstance() {
        instance = null;
    }
}
