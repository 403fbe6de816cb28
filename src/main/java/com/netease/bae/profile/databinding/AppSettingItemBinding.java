/*
 * Describes a settings row through two bindable values, an AppSettingUiMeta and a click listener,
 * with no view fields. Both setters are abstract, and the getters return the stored fields, which
 * are null until assigned.
 */
package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta;

public abstract class AppSettingItemBinding extends ViewDataBinding {
    @Bindable
    protected AppSettingUiMeta mSettingMeta;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * No view references are taken, so the constructor only passes the component, root and local
     * field count to ViewDataBinding.
     */
    protected AppSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSettingMeta(@Nullable AppSettingUiMeta settingMeta);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public AppSettingUiMeta getSettingMeta() {
        return mSettingMeta;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
