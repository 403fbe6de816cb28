/*
 * Mutable record of an index, size, label and status; the status starts as unknown.
 */
package unnamed;

import com.netease.nepreload.pull.status.PullStatus;

public class PullRequestInfo {
    public int index;
    public int size;
    public String label;
    public PullStatus status = PullStatus.unknown;
}
