/*
 * Holds a divider View, an AvatarImage and a FloatingScreenView, and binds a String content and a
 * Gift to them. The getters return the protected fields directly, and the setters are abstract.
 * The class declares no inflate method, so instances come from a concrete subclass made by some
 * other path.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.detail.floatingscreen.FloatingScreenView;
import com.netease.play.gift.meta.Gift;

public abstract class FloatingScreenBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final FloatingScreenView floatingView;

    /**
     * Null until setContent's implementation assigns it.
     */
    @Bindable
    protected String mContent;

    /**
     * Typed as the Gift model, so binding expressions in the layout can read gift properties
     * directly.
     */
    @Bindable
    protected Gift mGift;

    protected FloatingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, AvatarImage avatar, FloatingScreenView floatingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.avatar = avatar;
        this.floatingView = floatingView;
    }

    @Nullable
    public String getContent() {
      return mContent;
    }

    public abstract void setContent(@Nullable String content);

    @Nullable
    public Gift getGift() {
      return mGift;
    }

    public abstract void setGift(@Nullable Gift gift);
}
