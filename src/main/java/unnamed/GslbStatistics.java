/*
 * Holds timing and outcome values for one request as public mutable fields, with no checks on what
 * callers write into them.
 */
package unnamed;

public class GslbStatistics {
    /**
     * 用户请求时间
     */
    public long userRequestTime;
    /**
     * http请求开始时间
     */
    public long httpStartTime;
    /**
     * http请求结束时间
     */
    public long httpEndTime;
    /**
     * 是否本地排序节点
     */
    public int localSortEnable;
    /**
     * 本地节点排序结束时间
     */
    public long localSortEndTime;
    /**
     * http请求状态码
     */
    public int httpStatusCode;
    /**
     * 访问错误码
     */
    public int errorCode;
    /**
     * 结果差异
     */
    public int resultDiffFromServer;

    @Override
    public String toString() {
        // The printed prefix is GslbStatisticsModel rather than the class name, so log searches
        // must use that string; every field is printed by name in declaration order, with unset
        // longs and ints shown as 0.
        return "GslbStatisticsModel{" +
                "userRequestTime=" + userRequestTime +
                ", httpStartTime=" + httpStartTime +
                ", httpEndTime=" + httpEndTime +
                ", localSortEnable=" + localSortEnable +
                ", localSortEndTime=" + localSortEndTime +
                ", httpStatusCode=" + httpStatusCode +
                ", errorCode=" + errorCode +
                ", resultDiffFromServer=" + resultDiffFromServer +
                '}';
    }
}
