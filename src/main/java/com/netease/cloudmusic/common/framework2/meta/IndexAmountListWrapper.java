/*
 * The records are wrapped so the answer is itself a read-only List. Paging lives only in the page
 * object, which may be null.
 */
package com.netease.cloudmusic.common.framework2.meta;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/** A list answer paged by index and amount: its {@link IndexAmountPage} tells whether more follow. */
public class IndexAmountListWrapper<T> extends AbstractList<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private IndexAmountPage page;
    @Nullable
    private List<T> records;

    @Nullable
    public IndexAmountPage getPage() {
        return page;
    }

    public void setPage(@Nullable IndexAmountPage page) {
        this.page = page;
    }

    /**
     * The list reads straight through to the records set last, so this call replaces the whole
     * contents.
     */
    public void setRecords(@Nullable List<T> records) {
        this.records = records;
    }

    @Override
    public T get(int index) {
        // Null records read as an empty list: size is 0 and get throws IndexOutOfBoundsException
        // for any index.
        return (records == null ? Collections.<T>emptyList() : records).get(index);
    }

    @Override
    public int size() {
        return records == null ? 0 : records.size();
    }
}
