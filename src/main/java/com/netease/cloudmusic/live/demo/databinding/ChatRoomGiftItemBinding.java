/*
 * Binds a chat row showing a gift icon and a gift name to a Gift and a text. Instances come from
 * inflate, which inflates the gift row layout detached from any parent; the abstract setText and
 * setGift take values in, and the getters read the stored fields back.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.play.gift.meta.Gift;

import unnamed.LayoutIds5;

public abstract class ChatRoomGiftItemBinding extends ViewDataBinding {

    @Bindable
    protected CharSequence mText;

    @Bindable
    protected Gift mGift;

    @NonNull
    public final CommonSimpleDraweeView giftIcon;

    @NonNull
    public final TextView giftName;

    protected ChatRoomGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonSimpleDraweeView giftIcon, TextView giftName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftIcon = giftIcon;
        this.giftName = giftName;
    }

    @NonNull
    public static ChatRoomGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatRoomGiftItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Passing no parent and false leaves the returned root unattached, so the caller adds it
        // to its own container.
        return (ChatRoomGiftItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds5.item_new_chat_room_gift, null, false, _bindingComponent);
    }

    public abstract void setText(@Nullable CharSequence text);

    public abstract void setGift(@Nullable Gift gift);

    @Nullable
    public CharSequence getText() {
        // Returns mText directly; it is null until it is assigned.
        return mText;
    }

    @Nullable
    public Gift getGift() {
        // Same rule as getText, for the gift field.
        return mGift;
    }
}
