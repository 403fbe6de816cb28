package com.netease.cloudmusic.common.framework2.meta;

import java.io.Serializable;

/**
 * Paging part of a "wall" list answer: whether the server has more records and the cursor that
 * asks for them. A plain Java class, so Moshi reads and writes its fields by reflection.
 */
public class RspPageMeta implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean more;
    private String cursor;
    private int size;
    private long total;

    public boolean getMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /** Same as {@link #getMore()}, for callers that ask in the usual form. */
    public boolean hasMore() {
        return more;
    }

    @Override
    public String toString() {
        return "RspPageMeta{more=" + more + ", cursor=" + cursor + ", size=" + size + ", total=" + total + "}";
    }
}
