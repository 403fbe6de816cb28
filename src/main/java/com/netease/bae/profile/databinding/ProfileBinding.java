/*
 * Holds the person page's views as final fields, from the header and its background to the list,
 * the toolbar container and the bottom bar. It also has three bindable variables: mText, mCaption
 * and mClickListener. Only the click listener has a setter here, and all three have getters that
 * return the field as it stands.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of fragment_person_detail, the person page: header, list and bottom bar. text is the
 * image url shown in commonDraweeView; clickListener handles clicks on draweeView.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    /**
     * A plain SimpleDraweeView, unlike commonDraweeView, which has the CommonSimpleDraweeView
     * type.
     */
    @NonNull
    public final SimpleDraweeView draweeView;

    @NonNull
    public final ConstraintLayout bottom;

    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final FrameLayout headerBackgroundImg;

    @NonNull
    public final View listTop;

    @NonNull
    public final CommonSimpleDraweeView commonDraweeView;

    @NonNull
    public final CommonRecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout toolbarContainer;

    @Bindable
    protected String mText;

    /**
     * Protected, so setClickListener is the only way outside code can change it.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected String mCaption;

    /**
     * After the three ViewDataBinding arguments come ten views, stored in the order draweeView,
     * bottom, container, rootLayout, header, headerBackgroundImg, listTop, commonDraweeView,
     * recyclerView, toolbarContainer. Callers must pass them in this order, because bottom,
     * rootLayout and header are all ConstraintLayouts and a swap among them would still compile.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView draweeView, ConstraintLayout bottom, CoordinatorLayout container,
            ConstraintLayout rootLayout, ConstraintLayout header, FrameLayout headerBackgroundImg,
            View listTop, CommonSimpleDraweeView commonDraweeView, CommonRecyclerView recyclerView,
            ConstraintLayout toolbarContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.draweeView = draweeView;
        this.bottom = bottom;
        this.container = container;
        this.rootLayout = rootLayout;
        this.header = header;
        this.headerBackgroundImg = headerBackgroundImg;
        this.listTop = listTop;
        this.commonDraweeView = commonDraweeView;
        this.recyclerView = recyclerView;
        this.toolbarContainer = toolbarContainer;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Nullable
    public String getText() {
        return mText;
    }

    @Nullable
    public String getCaption() {
        return mCaption;
    }
}
