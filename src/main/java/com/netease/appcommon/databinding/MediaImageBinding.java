package com.netease.appcommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import com.netease.appcommon.picker.meta.MediaInfo;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Typed holder for the picture of item_picker_camera, bound to one MediaInfo; the cell's root is its camera layout.
 */
public abstract class MediaImageBinding extends ItemCameraPickerBinding {
    @NonNull
    public final CommonSimpleDraweeView cover;

    @Bindable
    protected MediaInfo mMediaInfo;

    protected MediaImageBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonSimpleDraweeView cover) {
        super(_bindingComponent, _root, _localFieldCount, _root);
        this.cover = cover;
    }

    public abstract void setMediaInfo(@Nullable MediaInfo mediaInfo);
}
