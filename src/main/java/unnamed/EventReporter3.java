package unnamed;

/**
 * Reporting hooks for session, timing and failure events. Durations are int everywhere except
 * reportTiming, which takes a long.
 */
public interface EventReporter3 {

    /**
     * 记录会话事件
     *
     * @param t             耗时
     * @param isSuccess     是否成功
     * @param type          类型
     * @param sessionDetail 过程明细
     */
    void reportSession(int t, int isSuccess, String type, String sessionDetail);

    /**
     * 记录当前的耗时
     *
     * @param t      耗时
     * @param hosts  域名
     * @param detail http服务器信息
     */
    void reportTiming(long t, String hosts, String detail);

    /**
     * 记录异常
     *
     * @param errCode 错误类型
     * @param t       耗时
     * @param hosts   域名
     * @param ip      http服务器ip
     */
    void reportFailure(int errCode, int t, String hosts, String ip);
}
