// Stand-in for the video creator SDK's NMCAudioEffectJsonPackage (com.netease.nmvideocreator.audio.effect.meta): an
// audio effect package written as JSON.
package com.netease.nmvideocreator.audio.effect.meta;

import org.json.JSONException;
import org.json.JSONObject;

public class NMCAudioEffectJsonPackage implements INMCAudioEffectPackage {
    private final JSONObject json;

    private NMCAudioEffectJsonPackage(JSONObject json) {
        this.json = json;
    }

    /** The package in the text, or null when the text is not a JSON object. */
    public static NMCAudioEffectJsonPackage fromJson(String text) {
        try {
            return new NMCAudioEffectJsonPackage(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject getJson() {
        return json;
    }
}
