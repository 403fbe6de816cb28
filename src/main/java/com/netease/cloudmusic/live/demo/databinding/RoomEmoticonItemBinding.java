/*
 * Binds the emoticon cell, a single CommonSimpleDraweeView built by inflating item_room_emoticon.
 * There are no bindable inputs, so callers set the image on emoticonImage directly.
 */
package com.netease.cloudmusic.live.demo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class RoomEmoticonItemBinding extends ViewDataBinding {

    @NonNull
    public final CommonSimpleDraweeView emoticonImage;

    /**
     * One view, with _localFieldCount passed on unchanged.
     */
    protected RoomEmoticonItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                      CommonSimpleDraweeView emoticonImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emoticonImage = emoticonImage;
    }

    @NonNull
    public static RoomEmoticonItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static RoomEmoticonItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot true adds the new view to root at once; false only borrows root's layout
        // params, and a null root gives none.
        return (RoomEmoticonItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.item_room_emoticon, root, attachToRoot, component);
    }


}
