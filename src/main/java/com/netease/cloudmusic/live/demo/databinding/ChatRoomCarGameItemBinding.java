/*
 * Binds a chat row with an avatar, an icon and a message text view to a user name, a profile and a
 * message text. Callers get an instance through inflate, which inflates the row layout with the
 * default binding component; setUserName is the only abstract setter here, and getUserName reads
 * the stored name back.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class ChatRoomCarGameItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @Bindable
    protected Profile mUserProfile;

    @NonNull
    public final CommonSimpleDraweeView avatar;

    @Bindable
    protected CharSequence mMessageText;

    @Bindable
    protected String mUserName;

    @NonNull
    public final ChatTextView text;

    protected ChatRoomCarGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarIcon, LinearLayout contentLayout, CommonSimpleDraweeView avatar,
            ChatTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIcon = avatarIcon;
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.text = text;
    }

    @NonNull
    public static ChatRoomCarGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        // DataBindingUtil's default component stays null unless the app registered one with
        // setDefaultComponent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatRoomCarGameItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // With a null parent and attachToParent false, the root is added to no view group, so the
        // caller must attach it, and its layout params are not resolved against a parent.
        return (ChatRoomCarGameItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds5.item_new_chat_room_cargame, null, false, _bindingComponent);
    }

    public abstract void setUserName(@Nullable String userName);

    @Nullable
    public String getUserName() {
        // Returns the field as it stands; it is null until something assigns it.
        return mUserName;
    }
}
