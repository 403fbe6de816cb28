/*
 * Abstract data binding for the single-photo detail layout, with one image view and the bindable
 * click listener and FeedDetailViewModel for a subclass to bind. The static inflate methods build
 * it from layout_detail_single_photo through ViewDataBinding.inflateInternal.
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

public abstract class SinglePhotoDetailBinding extends ViewDataBinding {    
    @Bindable    
    protected android.view.View.OnClickListener mClickListener;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView photo;    
    @Bindable    
    protected com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel mViewModel;    
    /**
     * Keeps the one view the subclass found and hands _localFieldCount to the base class.
     */
    protected SinglePhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView photo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
    }
    @NonNull
    public static SinglePhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which can be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }    
    @Deprecated()    
    @NonNull    
    public static SinglePhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires the layout's binding class to extend SinglePhotoDetailBinding.
        return (SinglePhotoDetailBinding)androidx.databinding.ViewDataBinding.<SinglePhotoDetailBinding>inflateInternal(inflater, FeedLayoutIds.layout_detail_single_photo, root, attachToRoot, component);
    }
}
