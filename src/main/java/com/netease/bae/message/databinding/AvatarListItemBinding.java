/*
 * Holds typed references to one list item's avatar image, linear container and count text, each
 * passed in once through the constructor and never reassigned; it declares no bindable variables.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class AvatarListItemBinding extends ViewDataBinding {
    @NonNull
    public final CommonSimpleDraweeView avatarView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView countView;

    /**
     * Hands the binding component, root view and observer slot count to ViewDataBinding, then
     * stores the three child views in argument order.
     */
    protected AvatarListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonSimpleDraweeView avatarView, LinearLayout container, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.container = container;
        this.countView = countView;
    }
}
