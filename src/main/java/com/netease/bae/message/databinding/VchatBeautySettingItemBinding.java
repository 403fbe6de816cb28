/*
 * Holds an icon and a label for one item in the layout_item_vchat_beauty_setting layout, plus a
 * bindable BeautySettingItem. The inflate methods take a parent and an attach flag, so they can
 * build items for a list or attach them directly. The concrete binding implements
 * setBeautySetting.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.BeautySettingItem;
import unnamed.LayoutIds2;

public abstract class VchatBeautySettingItemBinding extends ViewDataBinding {

    /**
     * Holds the item passed to setBeautySetting. It may be null.
     */
    @Bindable
    protected BeautySettingItem beautySetting;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Stores the icon and the label as passed.
     */
    protected VchatBeautySettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public abstract void setBeautySetting(@Nullable BeautySettingItem beautySetting);

    @NonNull
    public static VchatBeautySettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VchatBeautySettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root supplies only layout parameters and the view is left
        // detached for the caller to place.
        return ((VchatBeautySettingItemBinding) (ViewDataBinding.inflateInternal(inflater, LayoutIds2.layout_item_vchat_beauty_setting, root, attachToRoot, component)));
    }
}
