/*
 * Binding for a play-center item that shows one icon and is bound to a game-center display entry
 * and a click listener through abstract setters. Instances are obtained with bind on a view
 * already inflated from layout_play_center_item.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class PlayCenterItemBinding extends ViewDataBinding {

    @NonNull
    public final CommonSimpleDraweeView iconImage;

    @Bindable
    protected GameCenterShowDto mGameCenterShow;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected PlayCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonSimpleDraweeView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

    public abstract void setGameCenterShow(@Nullable GameCenterShowDto gameCenterShow);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Uses the app-wide default binding component.
     */
    public static PlayCenterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayCenterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding class is created; the cast relies on the view having
        // come from that layout.
        return (PlayCenterItemBinding)bind(component, view, LayoutIds5.layout_play_center_item);
    }
}
