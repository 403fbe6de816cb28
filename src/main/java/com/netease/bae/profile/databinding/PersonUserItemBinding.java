package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_item_person_user, the user info card of the person page: userInfoGrid holds
 * the info labels added at run time inside itemPersonContainer.
 */
public abstract class PersonUserItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemPersonContainer;

    @NonNull
    public final GridLayout userInfoGrid;

    protected PersonUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout itemPersonContainer, GridLayout userInfoGrid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemPersonContainer = itemPersonContainer;
        this.userInfoGrid = userInfoGrid;
    }
}
