/*
 * Exposes the page's one CommonRecyclerView as a final field with no binding variables, so callers
 * work on the list through recyclerView.
 */
package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

/**
 * Binding of fragment_app_setting: a page that is one list.
 */
public abstract class ProfileRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final CommonRecyclerView recyclerView;

    /**
     * Keeps only the list beyond the ViewDataBinding arguments.
     */
    protected ProfileRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
