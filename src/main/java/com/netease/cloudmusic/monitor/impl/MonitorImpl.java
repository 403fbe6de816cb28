/*
 * Implements the Monitor service. Each event is checked, sampled by SamplerRegistry, merged with
 * common fields by DataHandler, given meta by MetaHandler and written by JsonLogWriter, while
 * trace calls pass straight to a TraceManager. A single instance exists, created lazily through a
 * holder class. init must run first, since it registers the service, routes crash reports here and
 * installs the statistic that writeMobileLog reads through MonitorUtils. Fixed device fields are
 * absent from events until initDeviceIdAfterPermission runs.
 */
package com.netease.cloudmusic.monitor.impl;

import android.Manifest;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.monitor.Monitor;
import com.netease.cloudmusic.monitor.statistic.MonitorStatistic;
import com.netease.cloudmusic.monitor.statistic.StatisticReporter;
import com.netease.cloudmusic.monitor.trace.StepTrace;
import com.netease.cloudmusic.utils.DeviceInfoUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import unnamed.AppException;
import unnamed.CrashReporter;
import unnamed.MonitorLogger2;
import unnamed.PrivacyPolicyHelper;
import unnamed.ReportFacade;
import unnamed.Sampler;
import unnamed.SamplingResult;
import unnamed.ServiceFacade;
import unnamed.TraceManager;
import unnamed.UploadConfig;
import unnamed.UploadInterceptor;

public class MonitorImpl implements Monitor {

    private final SamplerRegistry sampleHandler;
    private final DataHandler dataHandler;
    private final MetaHandler metaHandler;
    private final JsonLogWriter logHandler;

    private final TraceManager traceManager;

    private MonitorImpl() {
        this.sampleHandler = new SamplerRegistry();
        this.dataHandler = new DataHandler();
        this.metaHandler = new MetaHandler();
        this.logHandler = new JsonLogWriter();

        this.traceManager = new TraceManager();
    }

    /**
     * The instance is built on the first getInstance call, and JVM class initialization makes that
     * creation happen once, even across threads.
     */
    private static class InstanceHolder {
        static MonitorImpl instance = new MonitorImpl();
    }

    public static MonitorImpl getInstance() {
        return InstanceHolder.instance;
    }

    public static void init() {
        ServiceFacade.registerService(Monitor.class, MonitorImpl.getInstance());
        // Crash reports raised elsewhere are forwarded to this singleton's logActiveReport and
        // reportException.
        ReportFacade.reporter = new CrashReporter() {
            @Override
            public void logActiveReport(String tag, Double value, String priority, Object... params) {
                MonitorImpl.getInstance().logActiveReport(tag, value, priority, params);
            }

            @Override
            public void reportException(String logType, Throwable tr) {
                MonitorImpl.getInstance().reportException(logType, tr);
            }
        };

        UploadConfig.Builder builder = new UploadConfig.Builder();
        builder
            .setProcessor(new StatisticReporter())
            .setUploadInterceptor(new UploadInterceptor() {
                @Override
                public boolean shouldIntercept() {
                    // Uploads stay blocked until the privacy policy is accepted. After that they
                    // are held only while the device id is not cached and READ_PHONE_STATE is not
                    // granted; checkSelfPermission returns 0 when the permission is granted.
                    if (!PrivacyPolicyHelper.isPrivacyChecked()) {
                        return true;
                    }
                    // hold uploads until the device id is known or can be read
                    return !DeviceInfoUtils.isDeviceIDCached() && (PermissionChecker.checkSelfPermission(ApplicationWrapper.getInstance(), Manifest.permission.READ_PHONE_STATE) != 0);
                }
            })
        ;
        MonitorUtils.setStatistic(new MonitorStatistic(new UploadConfig(builder)));
    }

    /**
     * Fills DataHandler's fixed fields, including the device id, so it belongs after the
     * phone-state permission is settled.
     */
    public void initDeviceIdAfterPermission() {
        this.dataHandler.initFixedValues();
    }

    @Override
    public boolean containTrace(String tag) {
        return this.traceManager.containTrace(tag);
    }

    @Override
    public String generateTraceId(String prefix) {
        return this.traceManager.generateTraceId(prefix);
    }

    @Override
    public Sampler getSampler(String eventCode) {
        return this.sampleHandler.getSampler(eventCode);
    }

    @Override
    public StepTrace getTrace(String tag) {
        return this.traceManager.getTrace(tag);
    }

    @Override
    public void log(String name, Map<String, Object> data) {
        // -1 is the version for events that have none; logImpl accepts it but rejects any other
        // negative number.
        logImpl(name, -1, data, false, -1.0, false);
    }

    @Override
    public void log(String name, int version, Map<String, Object> data) {
        logImpl(name, version, data, false, -1.0, false);
    }

    @Override
    public void logNoSample(String name, Map<String, Object> data) {
        // Passes rate 1.0 where log passes -1.0; how each rate is read is up to the sampler.
        logImpl(name, -1, data, false, 1.0, false);
    }

    @Override
    public void log(String name, int version, Map<String, Object> data, boolean enforce, double rate) {
        logImpl(name, version, data, enforce, rate, false);
    }

    /**
     * Validation and writing errors arrive as AppException and are only logged, so a bad event is
     * dropped without reaching the caller. The enforce flag becomes DataHandler's keep flag.
     */
    private void logImpl(String name, int version, Map<String, Object> data, boolean enforce, double rate, boolean quickFlush) {
        try {
            if (TextUtils.isEmpty(name)) {
                throw new AppException("empty name: " + name);
            }
            if (version != -1 && version < 0) {
                throw new AppException("illegal version: " + version);
            }
            if (data == null || data.isEmpty()) {
                throw new AppException("empty data: " + data);
            }

            SamplingResult sampleResult = sampleHandler.sample(name, version, data, rate);
            // In debug builds a missed event still goes through populate and writeLog so it can be
            // printed; writeLog then skips sending it because hit is false.
            if (!sampleResult.hit && !MonitorUtils.isDebugEnabled()) {
                MonitorUtils.debugLog("MISS(%f), name: %s, ver: %d", sampleResult.rate, name, version);
                return;
            }

            data = dataHandler.populate(data, enforce);
            Map<String, Object> meta = metaHandler.buildMeta(name, version);

            Object log = logHandler.writeLog(meta, data, sampleResult.hit, quickFlush);
            MonitorUtils.debugLog("%s(%f), name: %s, ver: %s, %s", sampleResult.hit ? "HIT" : "MISS", sampleResult.rate, name, version, log);
        } catch (AppException e) {
            MonitorUtils.debugLog("ERROR! name: %s, ver: %s, data: %s, keep: %b, rate: %f, exception: %s", name, version, data, enforce, rate, e);
            e.printStackTrace();
        }
    }

    @Override
    public void setSampler(String eventCode, Sampler sampler) {
        sampleHandler.setSampler(eventCode, sampler);
    }

    @Override
    public boolean putTrace(StepTrace trace) {
        return traceManager.putTrace(trace);
    }

    @Override
    public StepTrace removeTrace(String tag) {
        return traceManager.removeTrace(tag);
    }

    @Override
    public void reportException(Throwable t) {
        t.printStackTrace();
        String logType = "ExceptionReport";
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));

        String stackTrace = writer.toString();
        // Params alternate key and value, giving message and stacktrace fields under the
        // ExceptionReport type.
        logActiveReport(logType, 1.0, "warn",
            "message", t.getMessage(), "stacktrace", stackTrace);
    }

    @Override
    public void reportException(String logType, Throwable tr) {
        tr.printStackTrace();
        StringWriter writer = new StringWriter();
        tr.printStackTrace(new PrintWriter(writer));
        String stackTrace = writer.toString();

        logActiveReport(logType, 1.0, "warn",
            "message", tr.getMessage(), "stacktrace", stackTrace);
    }

    @Override
    public void logImmediate(String name, Map<String, Object> data) {
        logImpl(name, -1, data, false, -1.0, true);
    }

    @Override
    public void logImmediate(String name, Map<String, Object> data, Monitor.Callback viewModel) {
        // Skips sampling entirely and always overwrites caller values for reserved keys. The
        // outcome of the send reaches the callback through JsonLogWriter.
        try {
            if (TextUtils.isEmpty(name)) {
                throw new AppException("empty name: " + name);
            }
            if (data == null || data.isEmpty()) {
                throw new AppException("empty data: " + data);
            }

            data = dataHandler.populate(data, false);
            Map<String, Object> meta = metaHandler.buildMeta(name, -1);

            Object log = logHandler.writeMobileLog(meta, data, viewModel);
            MonitorUtils.debugLog("name: %s, ver: %s, %s", name, -1, log);
        } catch (AppException e) {
            MonitorUtils.debugLog("ERROR! name: %s, ver: %s, data: %s, exception: %s", name, -1, data, e);
            e.printStackTrace();
        }
    }

    @Override
    public void logDevBI(String logType, Double value, String priority, String tag, Object... params) {
        MonitorLogger2.logError(logType, value, priority, tag, params);
    }

    @Override
    public void logActiveReport(String logType, Double value, String priority, Object... params) {
        // The log type doubles as the tag, unlike logDevBI, where the caller supplies the tag.
        MonitorLogger2.logError(logType, value, priority, logType, params);
    }
}
