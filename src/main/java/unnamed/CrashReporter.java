/*
 * Reports keyed exceptions and logs events with value, description and extras.
 */
package unnamed;

/**
 * 基本crash信息上报接口。
 */

public interface CrashReporter {

    void reportException(String key, Throwable e);

    void logActiveReport(String event, Double value, String desc, Object...others);
}
