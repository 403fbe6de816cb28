/*
 * Binds the room setting screen: a root LinearLayout and three item rows, with enabled, selected,
 * a click listener and a RoomDetailViewModel as bindable inputs. It is inflated from
 * fragment_room_setting with no parent, then fed through the abstract setters.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.LayoutIds5;

public abstract class RoomSettingBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayoutCompat firstItem;
    @NonNull
    public final LinearLayoutCompat secondItem;
    @NonNull
    public final LinearLayoutCompat thirdItem;
    /**
     * A primitive boolean defaults to false, so getEnabled and getSelected report false before any
     * setter call.
     */
    @androidx.databinding.Bindable
    protected boolean enabled;
    @androidx.databinding.Bindable
    protected boolean selected;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener clickListener;
    /**
     * Has a setter but no getter in this class, so code that needs the model back must keep its
     * own reference.
     */
    @androidx.databinding.Bindable
    protected RoomDetailViewModel roomInfo;

    protected RoomSettingBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                 LinearLayout rootLayout, LinearLayoutCompat firstItem, LinearLayoutCompat secondItem,
                                 LinearLayoutCompat thirdItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    @NonNull
    public static RoomSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The one-argument form always inflates detached; the caller attaches the returned root
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static RoomSettingBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the layout_ attributes on the layout's root element are ignored, as
        // there is no parent to build params from.
        return (RoomSettingBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.fragment_room_setting, null, false, component);
    }


    /**
     * enabled and selected are separate flags; nothing here ties one to the other.
     */
    public abstract void setEnabled(boolean enabled);

    public boolean getEnabled() {
        return enabled;
    }
    public abstract void setSelected(boolean selected);

    public boolean getSelected() {
        return selected;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setRoomInfo(@Nullable RoomDetailViewModel roomInfo);

}
