/*
 * Holds the ConstraintLayout root of a seat grid layout together with eight nested mic item
 * bindings, seat1 to seat8, and four nested avatar slot bindings, slotA to slotD. All are final
 * and set once by the constructor. It declares no bindable variables and no inflate or bind
 * helper.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SeatGridBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RoomMicItemBinding seat1;
    @NonNull
    public final RoomMicItemBinding seat2;
    @NonNull
    public final RoomMicItemBinding seat3;
    @NonNull
    public final RoomMicItemBinding seat4;
    @NonNull
    public final RoomMicItemBinding seat5;
    @NonNull
    public final RoomMicItemBinding seat6;
    @NonNull
    public final RoomMicItemBinding seat7;
    @NonNull
    public final RoomMicItemBinding seat8;
    @NonNull
    public final AvatarSlotBinding slotA;
    @NonNull
    public final AvatarSlotBinding slotB;
    @NonNull
    public final AvatarSlotBinding slotC;
    @NonNull
    public final AvatarSlotBinding slotD;

    /**
     * Parameter order differs from field order: the four avatar slots come first, then root, then
     * the eight seats. Mixing groups fails to compile because their types differ, but swapping two
     * seats or two slots compiles and ties a field to the wrong view.
     */
    protected SeatGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AvatarSlotBinding slotA, AvatarSlotBinding slotB, AvatarSlotBinding slotC, AvatarSlotBinding slotD, ConstraintLayout root,
                              RoomMicItemBinding seat1,
                              RoomMicItemBinding seat2, RoomMicItemBinding seat3, RoomMicItemBinding seat4, RoomMicItemBinding seat5,
                              RoomMicItemBinding seat6, RoomMicItemBinding seat7, RoomMicItemBinding seat8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.seat1 = seat1;
        this.seat2 = seat2;
        this.seat3 = seat3;
        this.seat4 = seat4;
        this.seat5 = seat5;
        this.seat6 = seat6;
        this.seat7 = seat7;
        this.seat8 = seat8;
        this.slotA = slotA;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
    }
}
