/*
 * Binds a language row: one name TextView and a bindable ProfileLanguage, written through the
 * abstract setLanguage and read back through getLanguage.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.meta.ProfileLanguage;

public abstract class ProfileLanguageItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;

    @Bindable
    protected ProfileLanguage mLanguage;

    protected ProfileLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }

    public abstract void setLanguage(@Nullable ProfileLanguage language);

    /**
     * Returns the field as stored, which is null before a language is assigned.
     */
    @Nullable
    public ProfileLanguage getLanguage() {
        return mLanguage;
    }
}
