/*
 * Holds the room card's icon, two layouts and two texts as final fields, with room as the variable
 * that callers set through setRoom and read through getRoom.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.person.meta.PersonParty;
import com.netease.bae.profile.person.vm.MyRoom;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding for the party room card of the person page: the room's icon, title and people count,
 * from room.
 */
public abstract class PartyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CommonSimpleDraweeView roomIcon;

    @NonNull
    public final LinearLayout partyContainer;

    @NonNull
    public final LinearLayout partyTitle;

    @NonNull
    public final TextView peopleCount;

    @NonNull
    public final TextView title;

    /**
     * The MyRoom the card shows; it is protected, so outside code changes it only through setRoom.
     */
    @Bindable
    protected MyRoom room;

    @Bindable
    protected PersonParty personParty;

    /**
     * The five views follow the ViewDataBinding arguments in field order: roomIcon,
     * partyContainer, partyTitle, peopleCount, title. The two LinearLayouts and the two TextViews
     * share types, so a swapped pair would still compile.
     */
    protected PartyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonSimpleDraweeView roomIcon, LinearLayout partyContainer, LinearLayout partyTitle,
            TextView peopleCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roomIcon = roomIcon;
        this.partyContainer = partyContainer;
        this.partyTitle = partyTitle;
        this.peopleCount = peopleCount;
        this.title = title;
    }

    public abstract void setRoom(@Nullable MyRoom room);

    /**
     * Hands back the same MyRoom reference that the field holds.
     */
    @Nullable
    public MyRoom getRoom() {
        return room;
    }
}
