/*
 * Exposes the ConstraintLayout root of a room detail panel and holds one bindable
 * RoomDetailViewModel, set through the abstract setter and read back by the getter. It declares no
 * inflate or bind helper, so instances come from a subclass constructor.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

public abstract class RoomDetailPanelBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @Bindable
    protected RoomDetailViewModel roomDetailViewModel;

    protected RoomDetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public abstract void setRoomDetailViewModel(@Nullable RoomDetailViewModel roomDetailViewModel);

    @Nullable
    public RoomDetailViewModel getRoomDetailViewModel() {
        // Null until a view model has been assigned.
        return roomDetailViewModel;
    }
}
