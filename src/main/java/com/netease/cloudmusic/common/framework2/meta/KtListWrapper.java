/*
 * Unlike the wrappers with a page object, paging here is two flat fields that are set directly.
 * The records are reached only through the List methods, since there is no getter for them.
 */
package com.netease.cloudmusic.common.framework2.meta;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/** A list answer that carries its paging state as a more-flag and the next cursor. */
public class KtListWrapper<T> extends AbstractList<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean hasMore;
    @Nullable
    private String cursor;
    @Nullable
    private List<T> records;

    /**
     * Named in the getter style, so Kotlin callers read it as the hasMore property.
     */
    public boolean getHasMore() {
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

    public void setRecords(@Nullable List<T> records) {
        this.records = records;
    }

    @Override
    public T get(int index) {
        // Null records behave as empty: size is 0, and get throws IndexOutOfBoundsException.
        return (records == null ? Collections.<T>emptyList() : records).get(index);
    }

    @Override
    public int size() {
        return records == null ? 0 : records.size();
    }
}
