/*
 * Binds a text-only item whose single bindable String is written through the abstract setText and
 * read back, null until set, through getText.
 */
package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileTextItemBinding extends ViewDataBinding {
    @Bindable
    protected String mText;

    protected ProfileTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return mText;
    }
}
