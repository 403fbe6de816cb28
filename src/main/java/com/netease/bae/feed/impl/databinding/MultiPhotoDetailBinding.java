/*
 * Abstract data binding for the three-photo detail layout. It holds three image views and the
 * bindable click listener and FeedDetailViewModel that a subclass binds into them. Instances come
 * from the static inflate methods, which inflate layout_detail_multi_photo through
 * ViewDataBinding.inflateInternal.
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

public abstract class MultiPhotoDetailBinding extends ViewDataBinding {    
    @Bindable    
    protected android.view.View.OnClickListener mClickListener;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView firstPhoto;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView secondPhoto;    
    @Bindable    
    protected com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel mViewModel;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView thirdPhoto;    
    /**
     * Keeps the three views passed in by the subclass; _localFieldCount goes to the base class
     * unchanged.
     */
    protected MultiPhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView firstPhoto
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView secondPhoto
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView thirdPhoto
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstPhoto = firstPhoto;
        this.secondPhoto = secondPhoto;
        this.thirdPhoto = thirdPhoto;
    }
    @NonNull
    public static MultiPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }    
    @Deprecated()    
    @NonNull    
    public static MultiPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding is cast, so that layout's binding class must extend
        // MultiPhotoDetailBinding.
        return (MultiPhotoDetailBinding)androidx.databinding.ViewDataBinding.<MultiPhotoDetailBinding>inflateInternal(inflater, FeedLayoutIds.layout_detail_multi_photo, root, attachToRoot, component);
    }
}
