/*
 * Binds two TextViews to a SingleMessage through an abstract setter and getter. It also carries a
 * click listener field.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.SingleMessage;

public abstract class SingleMessageItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @Bindable
    protected SingleMessage mMessage;

    /**
     * No setter or getter is declared for this field, so only subclasses or classes in this
     * package can assign or read it.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    protected SingleMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Returns null until setMessage's implementation stores a message.
     */
    @Nullable
    public SingleMessage getMessage() {
      return mMessage;
    }

    public abstract void setMessage(@Nullable SingleMessage message);
}
