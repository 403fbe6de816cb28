package com.netease.cloudmusic.common.framework2.meta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/**
 * A "wall" list answer: the records of one page and the page meta (more, cursor). The wrapper is
 * itself a read-only list of its records, so code that takes the answer as a List (paged results,
 * adapters) sees the records directly; records are replaced as a whole through setRecords.
 * A plain Java class, so Moshi fills {@code page} and {@code records} by reflection.
 */
public class KtListWallWrapper<T> extends AbstractList<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private RspPageMeta page;

    @Nullable
    private List<T> records;

    public KtListWallWrapper() {
    }

    public KtListWallWrapper(@Nullable List<T> records, @Nullable RspPageMeta page) {
        this.records = records;
        this.page = page;
    }

    @Nullable
    public RspPageMeta getPage() {
        return page;
    }

    public void setPage(@Nullable RspPageMeta page) {
        this.page = page;
    }

    @Nullable
    public List<T> getRecords() {
        return records;
    }

    public void setRecords(@Nullable List<T> records) {
        this.records = records;
    }

    /** Whether the page meta says that more records follow; false without a page meta. */
    public boolean getHasMore() {
        return page != null && page.getMore();
    }

    /** The cursor of the next page, or null without a page meta. */
    @Nullable
    public String getCursor() {
        return page == null ? null : page.getCursor();
    }

    @NonNull
    private List<T> list() {
        List<T> r = records;
        return r == null ? Collections.<T>emptyList() : r;
    }

    @Override
    public T get(int index) {
        return list().get(index);
    }

    @Override
    public int size() {
        return list().size();
    }
}
