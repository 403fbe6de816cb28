// Stand-in for the ByteDance effects SDK (com.bytedance.labcv): a beauty and filter engine; no engine or license here, so setup fails and frames pass unchanged.
package com.bytedance.labcv.core.effect;

import android.content.Context;

import com.bytedance.labcv.core.license.EffectLicenseProvider;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;

/** The effects engine: it keeps the nodes and values it is given; with no engine here init fails and nothing is drawn. */
public class EffectManager {
    private OnEffectListener listener;
    private String filter;
    private float filterIntensity;

    public EffectManager(Context context, ResourceProvider resourceProvider, EffectLicenseProvider licenseProvider) {
    }

    public void setOnEffectListener(OnEffectListener listener) {
        this.listener = listener;
    }

    public int init() {
        return BytedEffectConstants.BEF_RESULT_FAIL;
    }

    public boolean setComposeNodes(String[] nodes) {
        return false;
    }

    public int appendComposeNodes(String[] nodes) {
        return BytedEffectConstants.BEF_RESULT_FAIL;
    }

    public int removeComposeNodes(String[] nodes) {
        return BytedEffectConstants.BEF_RESULT_FAIL;
    }

    public boolean updateComposerNodeIntensity(String node, String key, float value) {
        return false;
    }

    public boolean setFilter(String filterName) {
        filter = filterName;
        return false;
    }

    public boolean updateFilterIntensity(float intensity) {
        filterIntensity = intensity;
        return false;
    }

    /** Draws the effects from one texture into another; with no engine nothing is drawn. */
    public boolean process(int srcTexture, int dstTexture, int width, int height, BytedEffectConstants.Rotation rotation, long timestamp) {
        return false;
    }

    public void destroy() {
        listener = null;
    }

    public interface OnEffectListener {
        void onEffectInitialized();
    }

    /** Where the engine's models and resources are. */
    public interface ResourceProvider {
    }
}
