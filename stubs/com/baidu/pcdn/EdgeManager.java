// Stand-in for the Baidu PCDN edge SDK (com.baidu.pcdn): a delivery network service; not reachable here.
package com.baidu.pcdn;

public class EdgeManager {
    private EdgeManager() {
    }

    /** Hears when a report task has finished. */
    public interface ReportTaskFinishListener {
    }
}
