/*
 * Mutable holder for one preload outcome: a timestamp, a stream pull result, a code and a ready
 * flag. Until their setters are called, these hold 0, null, 0 and false.
 */
package unnamed;

import com.netease.nepreload.pull.StreamPullResult;

public class PreloadState {

    private long timestamp;

    private StreamPullResult puller;

    private int code;

    private boolean ready;

    public PreloadState() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public StreamPullResult getPuller() {
        return puller;
    }

    public int getCode() {
        return code;
    }

    public boolean isReady() {
        return ready;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPuller(StreamPullResult puller) {
        this.puller = puller;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
