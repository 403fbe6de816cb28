/*
 * Binding for the family room settings fragment layout. It holds four panels, plus a click
 * listener and a join-team view model that are set through abstract setters and read back through
 * getters. inflate creates the layout without a parent, so the caller must attach the returned
 * root view itself.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds5;

public abstract class FamilyFragmentRoomSettingBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat leftPanel;

    @NonNull
    public final LinearLayoutCompat centerPanel;

    @NonNull
    public final LinearLayoutCompat rightPanel;

    @NonNull
    public final LinearLayoutCompat bottomPanel;

    /**
     * Null until a setter runs; the getters return the stored value unchanged.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel mHeaderViewModel;

    protected FamilyFragmentRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayoutCompat leftPanel, LinearLayoutCompat centerPanel, LinearLayoutCompat rightPanel,
            LinearLayoutCompat bottomPanel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
    }

    /**
     * Implemented by a subclass, which decides which views receive the listener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setHeaderViewModel(
            @Nullable com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel headerViewModel);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Nullable
    public com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel getHeaderViewModel() {
        return mHeaderViewModel;
    }

    @NonNull
    public static FamilyFragmentRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FamilyFragmentRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the view stays detached, and the XML root's
        // layout attributes are not resolved against any parent.
        return ViewDataBinding.<FamilyFragmentRoomSettingBinding>inflateInternal(inflater, LayoutIds5.family_fragment_room_setting, null,
                false, component);
    }
}
