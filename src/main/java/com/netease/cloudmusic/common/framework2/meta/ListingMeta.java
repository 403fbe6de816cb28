/*
 * Bundles the three live pieces of a list screen: the full-list resource, the paged list, and its
 * ListController, held as immutable public fields.
 */
package com.netease.cloudmusic.common.framework2.meta;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import java.util.List;

import unnamed.ListController;
import unnamed.Resource2;

public class ListingMeta<T> {
    public final LiveData<Resource2<? extends List<T>>> completeData;

    public final LiveData<PagedList<T>> pagedList;

    public final ListController<T> operator;

    public ListingMeta(LiveData<Resource2<? extends List<T>>> completeData, LiveData<PagedList<T>> pagedList, ListController<T> operator) {
        this.completeData = completeData;
        this.pagedList = pagedList;
        this.operator = operator;
    }
}
