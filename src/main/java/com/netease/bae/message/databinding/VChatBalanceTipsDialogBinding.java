/*
 * Holds the button, two icons, a title and a message view of a balance tips dialog, and binds one
 * click listener through an abstract setter. Both inflate methods forward a parent and an attach
 * flag to ViewDataBinding.inflateInternal with LayoutIds2.dialog_vchat_balance_tips. The shorter
 * one fills in the default binding component.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.button.CustomButton;

import unnamed.LayoutIds2;

public abstract class VChatBalanceTipsDialogBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton button;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView message;

    /**
     * One listener field, so every clickable view bound to it shares the same handler, which must
     * tell the views apart by the View it is passed.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * leftIcon and rightIcon share a type, and so do title and message, so their positional order
     * here must match the subclass's call.
     */
    protected VChatBalanceTipsDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomButton button, ImageView leftIcon, TextView title,
            ImageView rightIcon, TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.leftIcon = leftIcon;
        this.title = title;
        this.rightIcon = rightIcon;
        this.message = message;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static VChatBalanceTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default binding component, which may be null.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VChatBalanceTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root leaves the view detached and without parent layout params.
        return ViewDataBinding.<VChatBalanceTipsDialogBinding>inflateInternal(inflater, LayoutIds2.dialog_vchat_balance_tips, root, attachToRoot, component);
    }
}
