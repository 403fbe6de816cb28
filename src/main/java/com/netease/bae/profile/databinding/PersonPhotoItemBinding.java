package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout_person_item_photo, the album card of the person page: title above the
 * horizontal photoList; count is the number of photos shown beside the title when above 0.
 */
public abstract class PersonPhotoItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout labelView;

    @Bindable
    protected Integer count;

    protected PersonPhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView photoList, TextView title, ConstraintLayout labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoList = photoList;
        this.title = title;
        this.labelView = labelView;
    }

    public abstract void setCount(@Nullable Integer count);

    @Nullable
    public Integer getCount() {
        return count;
    }
}
