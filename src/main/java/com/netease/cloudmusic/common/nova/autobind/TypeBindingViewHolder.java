/*
 * A base RecyclerView holder that keeps the inflated data binding, which TypeBindingAdapter sets
 * variables on. render, onAttach and onDetach are empty hooks, and the adapter calls them on bind,
 * attach and detach.
 */
package com.netease.cloudmusic.common.nova.autobind;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView;

import unnamed.ItemClickListener;

public class TypeBindingViewHolder<T, B extends ViewDataBinding> extends NovaRecyclerView.NovaViewHolder {
    protected B mBinding;

    public TypeBindingViewHolder(@NonNull B rebinding) {
        // The binding's root view becomes this holder's itemView.
        super(rebinding.getRoot());
        this.mBinding = rebinding;
    }

    public void render(T data, int pos, ItemClickListener<T> clickListener) {

    }

    /**
     * viewHolder onViewAttachedToWindow
     */
    protected void onAttach() {

    }

    /**
     * viewHolder onViewDetachedFromWindow
     */
    protected void onDetach() {

    }
}
