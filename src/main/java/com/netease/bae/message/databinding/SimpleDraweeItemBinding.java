/*
 * Binds one SimpleDraweeView image to a String caption and a click listener. The getters return
 * the protected fields, and the setters are abstract.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class SimpleDraweeItemBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView image;

    /**
     * Null until setCaption's implementation stores a value. The getter returns it unchanged.
     */
    @Bindable
    protected String mCaption;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected SimpleDraweeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    @Nullable
    public String getCaption() {
      return mCaption;
    }

    public abstract void setCaption(@Nullable String caption);

    /**
     * Returns whatever listener was last stored, or null if none was set.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
      return mClickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
