/*
 * Holds the title text and avatar views of the biz_message_item_user_operate layout and inflates
 * it. The inflate methods take a parent and an attach flag, so the same code serves both detached
 * inflation and inflation into a parent.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds2;

public abstract class BizUserOperateItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CommonSimpleDraweeView avatarImage;

    /**
     * Stores the two views exactly as given; no bindable variable exists here.
     */
    protected BizUserOperateItemBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView titleText, @NonNull CommonSimpleDraweeView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.avatarImage = avatarImage;
    }

    @NonNull
    public static BizUserOperateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BizUserOperateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root. With false, root only supplies layout
        // parameters, which is the usual choice for list item views.
        return ((BizUserOperateItemBinding) (ViewDataBinding.inflateInternal(inflater, LayoutIds2.biz_message_item_user_operate, root, attachToRoot, component)));
    }
}
