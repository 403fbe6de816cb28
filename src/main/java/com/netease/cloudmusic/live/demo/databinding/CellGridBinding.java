/*
 * Holds typed references to the views of a layout with a ConstraintLayout root and eight nested
 * seat bindings, cell1 through cell8, all handed in once through the constructor and kept as final
 * fields. It has no bindable variables and no inflate or bind helper, so an instance exists only
 * as a subclass built through this constructor.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CellGridBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LiveRoomSeatBinding cell1;
    @NonNull
    public final LiveRoomSeatBinding cell2;
    @NonNull
    public final LiveRoomSeatBinding cell3;
    @NonNull
    public final LiveRoomSeatBinding cell4;
    @NonNull
    public final LiveRoomSeatBinding cell5;
    @NonNull
    public final LiveRoomSeatBinding cell6;
    @NonNull
    public final LiveRoomSeatBinding cell7;
    @NonNull
    public final LiveRoomSeatBinding cell8;

    /**
     * Arguments follow field order: root, then cell1 to cell8. Every cell has the same type, so
     * swapping two cells still compiles but ties each field to the other seat's view.
     */
    protected CellGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout root, LiveRoomSeatBinding cell1, LiveRoomSeatBinding cell2,
        LiveRoomSeatBinding cell3, LiveRoomSeatBinding cell4, LiveRoomSeatBinding cell5,
        LiveRoomSeatBinding cell6, LiveRoomSeatBinding cell7, LiveRoomSeatBinding cell8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.cell6 = cell6;
        this.cell7 = cell7;
        this.cell8 = cell8;
    }
}
