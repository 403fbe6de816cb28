/*
 * Mutable record of one request's timing points, a local-sort flag and its end time, the HTTP
 * status, an error code and a difference-from-server marker, all held in public fields that
 * callers fill in directly.
 */
package unnamed;

public class GslbStatisticsModel {
    public long userRequestTime;
    public long httpStartTime;
    public long httpEndTime;

    public int localSortEnable;
    public long localSortEndTime;

    public int httpStatusCode;
    public int errorCode;
    public int resultDiffFromServer;

    @Override
    public String toString() {
        // Lists every field in declaration order, so a new field must also be added here to appear
        // in the output.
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
