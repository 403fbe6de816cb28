/*
 * Binds a visitor row with an AvatarImage and a ChatupIcon view. It holds a ProfileVisitorItem and
 * a click listener as bindable state, set through two abstract setters.
 */
package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.profile.meta.ProfileVisitorItem;

import widget.ChatupIcon;

public abstract class ProfileVisitorItemBinding extends ViewDataBinding {
    @Bindable
    protected ProfileVisitorItem mVisitor;

    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final AvatarImage avatarView;

    @NonNull
    public final ChatupIcon chatupIcon;

    /**
     * Only the avatar and chat-up icon are captured; anything else shown for the visitor comes
     * through the bindable item.
     */
    protected ProfileVisitorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AvatarImage avatarView, ChatupIcon chatupIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.chatupIcon = chatupIcon;
    }

    /**
     * No getter is declared for this value, so callers cannot read back the current visitor from
     * the binding.
     */
    public abstract void setVisitor(@Nullable ProfileVisitorItem visitor);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
