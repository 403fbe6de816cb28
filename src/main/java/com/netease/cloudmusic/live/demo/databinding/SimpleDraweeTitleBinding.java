/*
 * Exposes a single drawee image view, photo, and one bindable String title, set through the
 * abstract setTitle and returned by getTitle. No inflate or bind helper is declared, so instances
 * come from a subclass constructor.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class SimpleDraweeTitleBinding extends ViewDataBinding {
    @NonNull
    public final CommonSimpleDraweeView photo;
    @Bindable
    protected String title;

    protected SimpleDraweeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       CommonSimpleDraweeView photo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        // Null until a title has been assigned.
        return title;
    }
}
