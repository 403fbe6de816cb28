package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 上报日志接口
 */

public interface ReportLogger {
    /**
     * 强制上报
     */
    void forceUpload();

    /**
     * 关闭上报
     */
    void shutdown();

    /**
     * 记录日志
     */
    void log(String event, Object... others);

    /**
     * 记录日志
     */
    void logJSON(String event, JSONObject other);

    /**
     * 接着其他日志的尾部
     */
    void putOtherAppendLogInfo(String key, Serializable value);

    /**
     * 删除接着其他日志的尾部的某个信息
     */
    void removeOtherAppendLogInfo(String key);
}
