/*
 * The paging fields sit beside a backing list that the class exposes through AbstractList, so
 * callers index and size the answer itself. A null items list acts as empty, and setItems replaces
 * the whole contents.
 */
package com.netease.cloudmusic.common.framework.meta;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/** A list answer of the older framework: its items, whether more follow, and the next cursor. */
public class ListModel<T> extends AbstractList<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean hasMore;
    @Nullable
    private String cursor;
    @Nullable
    private List<T> items;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(@Nullable String cursor) {
        this.cursor = cursor;
    }

    public void setItems(@Nullable List<T> items) {
        this.items = items;
    }

    @Override
    public T get(int index) {
        // With null items, get on the empty list throws IndexOutOfBoundsException for any index,
        // just as an out-of-range index does on real items.
        return (items == null ? Collections.<T>emptyList() : items).get(index);
    }

    @Override
    public int size() {
        return items == null ? 0 : items.size();
    }
}
