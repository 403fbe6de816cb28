/*
 * Abstract data binding for the nine-photo detail layout. It exposes nine image views, photo1 to
 * photo9, and declares the bindable click listener and FeedDetailViewModel that a subclass binds
 * into them. Instances are made by the static inflate methods, which inflate
 * layout_detail_nine_photo through ViewDataBinding.inflateInternal. The three-argument form passes
 * DataBindingUtil's default component on to the four-argument one.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.FeedLayoutIds;

public abstract class NinePhotoDetailBinding extends ViewDataBinding {    
    @Bindable    
    protected android.view.View.OnClickListener mClickListener;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView photo1;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView photo2;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView photo3;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView photo4;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView photo5;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView photo6;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView photo7;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView photo8;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView photo9;    
    @Bindable    
    protected com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel mViewModel;    
    /**
     * The nine views arrive already found by the subclass and are stored in the same order as
     * photo1 to photo9; _localFieldCount is passed straight to the base class.
     */
    protected NinePhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView photo1
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView photo2
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView photo3
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView photo4
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView photo5
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView photo6
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView photo7
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView photo8
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView photo9
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
        this.photo4 = photo4;
        this.photo5 = photo5;
        this.photo6 = photo6;
        this.photo7 = photo7;
        this.photo8 = photo8;
        this.photo9 = photo9;
    }
    @NonNull
    public static NinePhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default binding component, which can be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }    
    @Deprecated()    
    @NonNull    
    public static NinePhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding made for the layout id; the cast needs that
        // binding's class to extend NinePhotoDetailBinding.
        return (NinePhotoDetailBinding)androidx.databinding.ViewDataBinding.<NinePhotoDetailBinding>inflateInternal(inflater, FeedLayoutIds.layout_detail_nine_photo, root, attachToRoot, component);
    }
}
