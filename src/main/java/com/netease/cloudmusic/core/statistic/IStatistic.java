package com.netease.cloudmusic.core.statistic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.INoProguard;

import java.io.Serializable;

import unnamed.ReportLogger;

/**
 * StatisticImpl sends these calls to the BI, APM, monitor and real-time stubs. Events with act
 * "sysdebug" are dropped unless TransferConfig.enabled is set.
 */
public interface IStatistic extends INoProguard {

    ReportLogger getApmStub();

    /**
     * 需要在APM里上报的事件调用此处接口，请慎用
     * @param params
     */
    void logApm(JSONObject params);

    /**
     * 直接上报，某些特殊事件为实时事件，该方法会实时上报并走 BI，无特殊不建议使用
     * @param act    参数json中的act 字段
     * @param params
     */
    void logJSONRealTime(@NonNull final String act, @NonNull final String id, @Nullable JSONObject params);

    /**
     * @param act 事件名
     * @param id  这个spm的id
     */
    void logJSONWithMspm(@NonNull final String act, @NonNull final String id, @Nullable JSONObject params);

    /**
     * @param args 组成json的key,value key需要是String
     */
    void log(@NonNull String event, Object... args);

    /**
     * Flushes the BI stub only. APM data needs forceApmUpload().
     */
    void forceUpload();

    /**
     * Stored on the BI stub only. Remove it with removeOtherAppendLogInfo using the same key.
     */
    void putOtherAppendLogInfo(String key, Serializable value);

    void removeOtherAppendLogInfo(String key);

    ReportLogger getBIStub();

    /**
     * StatisticImpl copies params before handing them to the BI stub.
     */
    void logJSON(@NonNull final String act, @Nullable JSONObject params);

    void logMonitor(@Nullable JSONObject params);

    /**
     * A monitor event sent through the real-time channel instead of the batched one.
     */
    void logRealTimeMonitor(@Nullable JSONObject params);

    /**
     * 手动发布apm
     */
    void forceApmUpload();

    /**
     * kvs gets "mspm", id, "lt", 1 put in front of it. For example ("k", "v") becomes ("mspm", id,
     * "lt", 1, "k", "v").
     */
    void logRealTime(@NonNull String act, @NonNull final String id, @Nullable Object... kvs);

    /**
     * 以 sysdebug 事件上报，未开启时忽略
     *
     * @param spm  即日志的 mspm字段
     * @param kvs  可变参数
     */
    void logDevBI(@NonNull String spm, Object... kvs);

    /**
     * @param act action 行为
     * @param spm spm点
     * @param kvs 键值对,请确保key为String类型,即偶数个参数的全部类型都为String
     */
    void logWithMspm(@NonNull String act, @NonNull final String spm, Object... kvs);
}
