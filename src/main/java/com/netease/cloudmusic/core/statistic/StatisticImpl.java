/*
 * Routes statistic events to up to four ReportLogger stubs (BI, APM, monitor and real-time); any
 * stub may be null and is then skipped. Most event methods check their arguments, write a debug
 * log, drop sysdebug events while TransferConfig.enabled is false, and then pass the event on. The
 * mspm variants add an "mspm" key. The real-time variants also add "lt"=1 and send to the BI stub,
 * and to the real-time stub when realTimeEnable holds.
 */
package com.netease.cloudmusic.core.statistic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import unnamed.NetworkFacade;
import unnamed.ReportLogger;
import unnamed.TransferConfig;

class StatisticImpl implements IStatistic {

    private ReportLogger mMonitorStub;
    private ReportLogger mApmStub;
    private ReportLogger mBIStub;
    private ReportLogger mRealTimeStub;

    /**
     * The stubs are set only here, and even the BI stub is null-checked on every use.
     */
    StatisticImpl(@NonNull ReportLogger BIStub, @Nullable ReportLogger ApmStub, @Nullable ReportLogger monitorStub, @Nullable ReportLogger RealTimeStub) {
        mBIStub = BIStub;
        mApmStub = ApmStub;
        mMonitorStub = monitorStub;
        mRealTimeStub = RealTimeStub;
    }

    private static Object[] getBILogWithMspm(@NonNull String spm, Object[] objects) {
        StatisticUtils.checkSpm(spm);
        // checkSpm sees the spm first; ArgsUtil.concat then joins the pair "mspm", spm with the
        // caller's key/value pairs.
        return ArgsUtil.concat(new Object[]{"mspm", spm}, objects);
    }

    //在实时行为上某些的事件会多上一份数据
    private void logJSONRealTime(@NonNull final String act, @Nullable JSONObject params) {
        StatisticUtils.checkJson(params);
        StatisticUtils.debugLog(act, params);
        if (needIgnoreLog(act)) {
            return;
        }
        // The BI stub gets a copy while the real-time stub gets params itself, so the two stubs
        // never share one JSONObject.
        JSONObject jsonLog = new JSONObject();
        jsonLog.putAll(params);
        // The real-time stub is extra; the BI stub gets the event either way.
        if (realTimeEnable()) {
            if (mRealTimeStub != null) {
                mRealTimeStub.logJSON(act, params);
            }
        }
        if (mBIStub != null) {
            mBIStub.logJSON(act, jsonLog);
        }
    }

    private void logRealTime(@NonNull final String act, @Nullable Object... kvs) {
        StatisticUtils.checkArgs(kvs);
        StatisticUtils.debugLog(act, kvs);
        if (needIgnoreLog(act)) {
            return;
        }
        if (realTimeEnable()) {
            if (mRealTimeStub != null) {
                mRealTimeStub.log(act, kvs);
            }
        }
        if (mBIStub != null) {
            mBIStub.log(act, kvs);
        }
    }

    @Override
    public void forceApmUpload() {
        if (mApmStub != null) {
            mApmStub.forceUpload();
        }
    }

    @Override
    public void forceUpload() {
        if (mBIStub != null) {
            mBIStub.forceUpload();
        }
    }

    @Override
    public void log(@NonNull String act, Object... kvs) {
        StatisticUtils.checkArgs(kvs);
        StatisticUtils.debugLog(act, kvs);
        if (needIgnoreLog(act)) {
            return;
        }
        if (mBIStub != null) {
            mBIStub.log(act, kvs);
        }
    }

    @Override
    public void logApm(JSONObject params) {
        // APM events use the fixed act "mam" and skip both the debug log and the sysdebug filter.
        StatisticUtils.checkJson(params);
        if (mApmStub != null) {
            mApmStub.logJSON("mam", params);
        }
    }

    @Override
    public void logJSON(@NonNull final String act, @Nullable JSONObject params) {
        StatisticUtils.checkJson(params);
        StatisticUtils.debugLog(act, params);
        if (needIgnoreLog(act)) {
            return;
        }
        JSONObject jsonLog = new JSONObject();
        jsonLog.putAll(params);
        if (mBIStub != null) {
            mBIStub.logJSON(act, jsonLog);
        }
    }

    @Override
    public void logJSONWithMspm(@NonNull final String act, @NonNull final String id, @Nullable JSONObject params) {
        StatisticUtils.checkSpm(id);
        JSONObject logJSON = new JSONObject();
        if (params != null) {
            logJSON.putAll(params);
        }
        // Set after the copy, so it overrides any "mspm" in params; e.g. params {"mspm":"x"} with
        // id "y" sends "y". The merged object then passes through logJSON's checks.
        logJSON.put("mspm", id);
        logJSON(act, logJSON);
    }

    @Override
    public void logMonitor(@Nullable JSONObject params) {
        StatisticUtils.checkJson(params);
        if (mMonitorStub != null) {
            mMonitorStub.logJSON("mobile_monitor", params);
        }
    }

    @Override
    public void logRealTimeMonitor(@Nullable JSONObject params) {
        StatisticUtils.checkJson(params);
        if (mRealTimeStub != null) {
            // Same act as logMonitor, but sent on the real-time stub and not gated by
            // realTimeEnable.
            mRealTimeStub.logJSON("mobile_monitor", params);
        }
    }

    @Override
    public void putOtherAppendLogInfo(String key, Serializable value) {
        if (mBIStub != null) {
            mBIStub.putOtherAppendLogInfo(key, value);
        }
    }

    @Override
    public void removeOtherAppendLogInfo(String key) {
        if (mBIStub != null) {
            mBIStub.removeOtherAppendLogInfo(key);
        }
    }

    @Override
    public void logRealTime(@NonNull String act, @NonNull final String id, @Nullable Object... kvs) {
        // The caller's pairs gain "lt", 1 and "mspm", id before going through the private
        // logRealTime.
        logRealTime(
                act,
                getBILogWithMspm(id, ArgsUtil.concat(new Object[]{"lt", 1}, kvs))
        );
    }

    @Override
    public void logJSONRealTime(@NonNull final String act, @NonNull final String id, @Nullable JSONObject params) {
        StatisticUtils.checkSpm(id);
        JSONObject jsonLog = new JSONObject();
        if (params != null) {
            jsonLog.putAll(params);
        }
        jsonLog.put("mspm", id);
        // Both keys overwrite entries of the same name from params.
        jsonLog.put("lt", 1);
        logJSONRealTime(act, jsonLog);
    }

    private static boolean needIgnoreLog(String act) {
        // Only sysdebug events are dropped, and only while TransferConfig.enabled is false; e.g.
        // logDevBI output is lost in that state.
        return !TransferConfig.enabled
                && "sysdebug".equals(act);
    }

    private static boolean realTimeEnable() {
        // All three must hold: TransferConfig.debugEnabled, a NetworkFacade instance, and a switch
        // config that does not disable realtime_log.
        return TransferConfig.debugEnabled
                && NetworkFacade.getInstance() != null
                && !NetworkFacade.getInstance().getConfig().getSwitchConfig().isDisabled("realtime_log");
    }

    @Override
    public ReportLogger getApmStub() {
        return mApmStub;
    }

    @Override
    public ReportLogger getBIStub() {
        return mBIStub;
    }

    @Override
    public void logDevBI(@NonNull String spm, Object... kvs) {
        // Dev events are ordinary mspm events with act sysdebug, so needIgnoreLog applies to them.
        logWithMspm("sysdebug", spm, kvs);
    }

    @Override
    public void logWithMspm(@NonNull String act, @NonNull String spm, Object... kvs) {
        log(
                act,
                getBILogWithMspm(spm, kvs)
        );
    }
}
