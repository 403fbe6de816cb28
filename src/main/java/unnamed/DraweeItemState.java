/*
 * Mutable per-item record of a drawee view's id, a timestamp and several lifecycle flags, read and
 * written through plain getters and setters with no synchronization or validation.
 */
package unnamed;

import androidx.annotation.IdRes;

import com.facebook.drawee.view.DraweeView;

import java.lang.ref.WeakReference;

public class DraweeItemState {

    /**
     * Holds the view id rather than the view itself; getViewId and setViewId read and write this
     * field.
     */
    @IdRes
    private int draweeView;
    /**
     * Stays 0, and every flag below stays false, until the matching setter runs.
     */
    private long timestamp;

    private boolean cached;
    /** 是否加载完成 */
    private boolean loaded;
    private boolean exposed;
    private boolean attached;
    private boolean paused;
    private boolean pending;
    /**
     * Weak so that holding this record does not by itself keep the view reachable. The field
     * itself is null until set, and get() on the reference can return null once the view is
     * collected, so callers must check both.
     */
    private WeakReference<DraweeView> draweeViewRef;
    private boolean closed;

    private int width;
    private int height;

    public WeakReference<DraweeView> getDraweeViewRef() {
        return draweeViewRef;
    }

    public int getWidth() {
        return width;
    }

    public int getViewId() {
        return draweeView;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isExposed() {
        return exposed;
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setDraweeViewRef(WeakReference<DraweeView> draweeViewRef) {
        this.draweeViewRef = draweeViewRef;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setViewId(int drawee) {
        this.draweeView = drawee;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
