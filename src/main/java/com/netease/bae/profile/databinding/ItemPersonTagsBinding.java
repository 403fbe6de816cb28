/*
 * Exposes the tags card's arrow, root, tag container and title views, plus one bindable PersonTags
 * variable that is set with setPersonTags and read back with getPersonTags.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.bae.profile.person.meta.PersonTags;

/**
 * Binding for layout_item_person_tag, the tags card of the person page: titleView shows the
 * title of personTags, and the view holder fills tagContainer.
 */
public abstract class ItemPersonTagsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FlexboxLayout tagContainer;

    @NonNull
    public final TextView titleView;

    /**
     * Protected, so outside code changes it only through setPersonTags; getPersonTags returns this
     * field as it stands.
     */
    @Bindable
    protected PersonTags personTags;

    /**
     * ViewDataBinding gets the first three arguments, and the four views follow in the same order
     * as the fields are declared: arrow, rootLayout, tagContainer, titleView.
     */
    protected ItemPersonTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrow, ConstraintLayout rootLayout, FlexboxLayout tagContainer, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.rootLayout = rootLayout;
        this.tagContainer = tagContainer;
        this.titleView = titleView;
    }

    public abstract void setPersonTags(@Nullable PersonTags personTags);

    @Nullable
    public PersonTags getPersonTags() {
        return personTags;
    }
}
