/*
 * Holds an empty-state text view and a NovaRecyclerView for a list layout. There are no bindable
 * variables or inflate helpers here, so creation happens elsewhere.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView;

public abstract class NovaListBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final NovaRecyclerView recyclerView;

    /**
     * Stores both views as passed.
     */
    protected NovaListBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView emptyText, @NonNull NovaRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }
}
