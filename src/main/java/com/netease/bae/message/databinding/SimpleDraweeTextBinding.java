/*
 * Binds a text label and a CommonSimpleDraweeView avatar to a title and a subtitle. It declares
 * only abstract setters and no getters or inflate methods.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class SimpleDraweeTextBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final CommonSimpleDraweeView avatar;

    /**
     * Both strings are nullable, and without getters they can be read only through these protected
     * fields.
     */
    @Bindable
    protected String mTitle;

    @Bindable
    protected String mSubtitle;

    protected SimpleDraweeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView label, CommonSimpleDraweeView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.avatar = avatar;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

}
