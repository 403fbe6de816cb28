/*
 * Extends the picker cell binding with the select icon, the duration text and the select number,
 * and keeps the bound MediaInfo in a bindable field that setMediaInfo fills. Both the parent's
 * fields and this class's fields are set, so code typed as either class reaches the same picture
 * and select views.
 */
package com.netease.appcommon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import com.netease.appcommon.picker.meta.MediaInfo;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Typed holder for one picker cell of item_picker_image, bound to one MediaInfo; the picture and the select area
 * are the cell's image and select button.
 */
public abstract class MediaPickerItemBinding extends ImagePickerItemBinding {
    @NonNull
    public final ImageView selectIcon;

    @NonNull
    public final TextView duration;

    @NonNull
    public final CommonSimpleDraweeView cover;

    @NonNull
    public final FrameLayout selectArea;

    @NonNull
    public final AppCompatTextView selectNumber;

    @Bindable
    protected MediaInfo mMediaInfo;

    protected MediaPickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView selectIcon, TextView duration, CommonSimpleDraweeView cover, FrameLayout selectArea, AppCompatTextView selectNumber) {
        super(_bindingComponent, _root, _localFieldCount, cover, selectArea);
        this.selectIcon = selectIcon;
        this.duration = duration;
        this.cover = cover;
        this.selectArea = selectArea;
        this.selectNumber = selectNumber;
    }

    public abstract void setMediaInfo(@Nullable MediaInfo mediaInfo);
}
