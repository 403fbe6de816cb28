/*
 * Maps event codes to custom samplers and picks one for each event, falling back to a shared
 * DebugSampler when no code matches.
 */
package com.netease.cloudmusic.monitor.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Sampler;
import unnamed.SamplingResult;

class SamplerRegistry {

    private final Map<String, Sampler> samplers;

    private final DebugSampler debugSampler;

    SamplerRegistry() {
        // ConcurrentHashMap rejects null keys and values, which the guard in setSampler avoids.
        // Registering a code again replaces its sampler.
        this.samplers = new ConcurrentHashMap<>();
        this.debugSampler = new DebugSampler();
    }

    Sampler getSampler(String eventCode) {
        if (TextUtils.isEmpty(eventCode)) {
            return null;
        }
        return samplers.get(eventCode);
    }

    @NonNull
    SamplingResult sample(@NonNull String name, int version, Map<String, Object> data, double sampleRate) {
        Sampler sampler = getSampler(name);
        if (sampler == null) {
            sampler = debugSampler;
        }
        SamplingResult result = sampler.shouldSample(name, version, data, sampleRate);
        // A sampler that returns null is treated as a miss with rate -1.0, so callers can read the
        // result without a null check.
        if (result == null) {
            result = new SamplingResult(false, -1.0);
        }
        return result;
    }

    void setSampler(String eventCode, Sampler sampler) {
        if (TextUtils.isEmpty(eventCode) || sampler == null) {
            return;
        }
        samplers.put(eventCode, sampler);
    }
}
