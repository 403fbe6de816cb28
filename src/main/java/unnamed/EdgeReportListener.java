/*
 * Exposes one shared EdgeManager.ReportTaskFinishListener through the static instance field; the
 * private constructor blocks any other instance.
 */
package unnamed;

import com.baidu.pcdn.EdgeManager;

public final class EdgeReportListener implements EdgeManager.ReportTaskFinishListener {
    private EdgeReportListener() {
    }

    public static final EdgeReportListener instance = new EdgeReportListener();
}
