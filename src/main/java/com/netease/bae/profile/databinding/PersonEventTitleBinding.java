/*
 * Exposes the events title row's arrow and count text, plus two bindable variables, the event
 * count and the row's click listener, each with an abstract setter and a getter.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_person_event_title, the title row of the person page's events: countText
 * shows count, and clickListener goes on the row.
 */
public abstract class PersonEventTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView countText;

    /**
     * A boxed Integer, so it can hold null when no count has been given, which an int could not.
     */
    @Bindable
    protected Integer mCount;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Stores arrow and countText after passing the first three arguments to ViewDataBinding.
     */
    protected PersonEventTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrow, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.countText = countText;
    }

    public abstract void setCount(@Nullable Integer count);

    @Nullable
    public Integer getCount() {
        return mCount;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
