/*
 * Has no view fields, only two bindable variables, the row's meta and its click listener, each
 * with an abstract setter and a getter that returns the field unchanged.
 */
package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.profileindex.meta.AppLanguageSettingUiMeta;

/**
 * Binding of layout_app_language_setting_item: one language row, its title and language from
 * meta, and a click listener on the whole row.
 */
public abstract class LanguageSettingItemBinding extends ViewDataBinding {
    @Bindable
    protected AppLanguageSettingUiMeta meta;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Takes only the three ViewDataBinding arguments, since this binding exposes none of the
     * layout's views.
     */
    protected LanguageSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMeta(@Nullable AppLanguageSettingUiMeta meta);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public AppLanguageSettingUiMeta getMeta() {
        return meta;
    }

    /**
     * Returns the field itself, so a null held here reaches the caller as null.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
