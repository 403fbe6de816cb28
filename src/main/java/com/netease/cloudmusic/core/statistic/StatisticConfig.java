/*
 * Holds the settings of one business's log module: where its log files live, their suffix, the
 * broadcast action used for uploads, the flush interval, an enabled flag, product and channel
 * names, extra info, and the callback objects the logging code calls into. Values are copied from
 * a Builder by the private constructor. The plain settings are final, while the five callback
 * fields stay assignable after construction. The nested interfaces define those callbacks: line
 * formatting and append-info merging, per-entry filtering, upload and logging gates, and lifecycle
 * notifications about a ReportLogger.
 */
package com.netease.cloudmusic.core.statistic;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import unnamed.ReportLogger;
import unnamed.SessionRecord;

/**
 * OC日志处理配置
 */

public class StatisticConfig {
    /**
     * 日志文件本地存储目录
     */
    public final String logDirectory;

    /**
     * 外部业务传入的产品名称
     */
    public final String productName;

    /**
     * 外部业务传入的渠道名称
     */
    public final String channelName;

    /**
     * 外部业务传入的附加信息
     */
    public final Map<String,Object> extraInfo;

    /**
     * 外部业务传入的日志文件在手机上落地的时间间隔，单位是毫秒，该间隔内产生的所有日志会写入同一本地文件
     */
    public final long flushInterval;

    /**
     * true：开启该业务方日志模块,false：不开启
     */
    public final boolean enabled;

    /**
     * 日志文件的后缀名称
     */
    public final String fileSuffix;

    /**
     * 在日志上传service中监听广播的自定义Action字段
     */
    public final String uploadAction;

    /**
     * listener，详见{@link Listener}
     */
    public Listener listener;

    /**
     * 业务方提供的日志过滤回调
     */
    public LogProcessor processor;

    /**
     * 外部业务方提供的日志是否可以上传回调
     */
    public UploadCondition uploadCondition;

    /**
     * 业务方提供的日志回调
     */
    public Callback2 callback;

    /**
     * 日志业务提供的回调
     */
    public LogCondition logCondition;

    /**
     * Copies each Builder field as it is, with no defaults and no checks beyond the null test, so
     * a zero flushInterval or a null name passes straight through.
     */
    private StatisticConfig(Builder b) {
        if(b == null){
            throw new IllegalArgumentException("Statistic Configuration Builder must be nonnull");
        }
        this.logDirectory = b.logDirectory;
        this.productName = b.productName;
        this.channelName = b.channelName;
        this.fileSuffix = b.fileSuffix;
        this.uploadAction = b.uploadAction;
        this.extraInfo = b.extraInfo;
        this.flushInterval = b.flushInterval;
        this.enabled = b.enabled;
        this.callback = b.callback;
        this.uploadCondition = b.uploadCondition;
        this.listener = b.listener;
        this.logCondition = b.logCondition;
        this.processor = b.processor;
    }

    /**
     * Groups the per-line work with user, common-info and upload hooks and with error and
     * upload-record reporting. formatLog turns an action, its key-value pairs, the append info and
     * a timestamp into the text to store.
     */
    public interface Callback2 {
        Map<String, Boolean> mergeAppendInfo(String action, Map<String, Object> originAppendInfo, Map<String,Boolean> bottomsheetRequest);

        String formatLog(String action, JSONObject kv, Map<String, Object> appendInfo, long tm);

        void setUserId(String userId);

        void setCommonInfo(Map<String, String> commonInfo);

        boolean shouldUpload(String userId);

        void onError(int errorCode, String errorMsg);

        void onUploadRecord(SessionRecord record);
    }

    /**
     * Receives an entry's key-value object and returns the object to use in its place.
     */
    public interface LogProcessor {
        public JSONObject process(JSONObject kv);
    }

    public interface UploadCondition {
        public boolean isMet();
    }

    /**
     * Notified when a ReportLogger becomes ready or is released, and with the path of each saved
     * file.
     */
    public interface Listener {
        void onLoggerReady(ReportLogger logger);

        void onLoggerRelease(ReportLogger logger);

        void onFileSaved(String filePath);
    }

    public interface LogCondition {
        public boolean canLog();
    }

    /**
     * Each field mirrors one config field; any field left unset keeps its Java default (null, 0 or
     * false), and the constructor copies that default unchanged.
     */
    public static class Builder {
        private String logDirectory;
        private String fileSuffix;
        private String uploadAction;
        private long flushInterval;
        private boolean enabled;
        private Map<String,Object> extraInfo;

        private String productName;
        private String channelName;

        private LogProcessor processor;
        private UploadCondition uploadCondition;
        private Listener listener;

        private Callback2 callback;
        private LogCondition logCondition;
    }

}
