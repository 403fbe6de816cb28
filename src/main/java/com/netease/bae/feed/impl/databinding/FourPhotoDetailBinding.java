/*
 * Abstract data binding for the four-photo detail layout. It holds four image views and a Space
 * view, plus the bindable click listener and FeedDetailViewModel that a concrete subclass binds
 * into them. The static inflate methods create instances by inflating layout_detail_four_photo
 * through ViewDataBinding.inflateInternal; the three-argument form supplies DataBindingUtil's
 * default component.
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

public abstract class FourPhotoDetailBinding extends ViewDataBinding {    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView firstPhoto;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView fourthPhoto;    
    @Bindable    
    protected android.view.View.OnClickListener mClickListener;    
    @NonNull    
    public final android.widget.Space spacer;    
    @Bindable    
    protected com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel mViewModel;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView secondPhoto;    
    @NonNull    
    public final com.netease.cloudmusic.ui.CommonSimpleDraweeView thirdPhoto;    
    /**
     * Stores views already looked up by the subclass in final fields; _localFieldCount tells the
     * base class how many observable sources the subclass tracks.
     */
    protected FourPhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView firstPhoto
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView secondPhoto
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView thirdPhoto
        , com.netease.cloudmusic.ui.CommonSimpleDraweeView fourthPhoto
        , android.widget.Space spacer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstPhoto = firstPhoto;
        this.fourthPhoto = fourthPhoto;
        this.spacer = spacer;
        this.secondPhoto = secondPhoto;
        this.thirdPhoto = thirdPhoto;
    }
    @NonNull
    public static FourPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the app-wide default binding component, which
        // can be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }    
    @Deprecated()    
    @NonNull    
    public static FourPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while the binding class made for that layout extends
        // FourPhotoDetailBinding.
        return (FourPhotoDetailBinding)androidx.databinding.ViewDataBinding.<FourPhotoDetailBinding>inflateInternal(inflater, FeedLayoutIds.layout_detail_four_photo, root, attachToRoot, component);
    }
}
