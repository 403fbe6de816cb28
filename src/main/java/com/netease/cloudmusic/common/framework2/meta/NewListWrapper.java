package com.netease.cloudmusic.common.framework2.meta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.JsonClass;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/**
 * A list answer with its {@link Page} meta (more, cursor). Like {@link KtListWallWrapper} it is
 * itself a read-only list of its records; Moshi reads it through NewListWrapperJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public class NewListWrapper<E> extends AbstractList<E> implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private Page page;

    @Nullable
    private List<E> records;

    @Nullable
    public Page getPage() {
        return page;
    }

    public void setPage(@Nullable Page page) {
        this.page = page;
    }

    @Nullable
    public List<E> getRecords() {
        return records;
    }

    public void setRecords(@Nullable List<E> records) {
        this.records = records;
    }

    @NonNull
    private List<E> list() {
        List<E> r = records;
        return r == null ? Collections.<E>emptyList() : r;
    }

    @Override
    public E get(int index) {
        return list().get(index);
    }

    @Override
    public int size() {
        return list().size();
    }
}
