/*
 * Declares the monitor's contract and has no behavior of its own. StepTrace objects are stored,
 * looked up and removed by tag, and one Sampler is kept per event code. Events are logged as a
 * name with a map of data, optionally with a version, an enforce flag and a rate. Callback is
 * handed only to the three-argument logImmediate.
 */
package com.netease.cloudmusic.monitor;

import com.netease.cloudmusic.INoProguard;
import com.netease.cloudmusic.monitor.trace.StepTrace;

import java.util.Map;

import unnamed.Sampler;

/**
 * The performance and error monitor: sampled events, step traces and exception reports.
 */
public interface Monitor extends INoProguard {

    /**
     * Told whether an event sent at once reached the server.
     */
    interface Callback {
        void onSuccess(String name, String logBody);

        /**
         * onFailure gets an error message on top of the name and log body that onSuccess receives.
         */
        void onFailure(String name, String logBody, String errMsg);
    }

    boolean containTrace(String tag);

    String generateTraceId(String prefix);

    Sampler getSampler(String eventCode);

    void setSampler(String eventCode, Sampler sampler);

    StepTrace getTrace(String tag);

    boolean putTrace(StepTrace trace);

    StepTrace removeTrace(String tag);

    void log(String name, Map<String, Object> data);

    void log(String name, int version, Map<String, Object> data);

    void log(String name, int version, Map<String, Object> data, boolean enforce, double rate);

    void logNoSample(String name, Map<String, Object> data);

    void logImmediate(String name, Map<String, Object> data);

    void logImmediate(String name, Map<String, Object> data, Callback callback);

    void reportException(Throwable t);

    void reportException(String logType, Throwable tr);

    void logDevBI(String logType, Double value, String priority, String tag, Object... params);

    void logActiveReport(String logType, Double value, String priority, Object... params);
}
