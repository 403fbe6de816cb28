/*
 * Gives typed access to three image views, stored once by the constructor in first, second, third
 * order; it declares no inflate or bind helper.
 */
package com.netease.appcommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Typed holder for the three stacked avatars of biz_entry_avatars_scrollview2.
 */
public abstract class ThreeImageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CommonSimpleDraweeView firstImage;

    @NonNull
    public final CommonSimpleDraweeView secondImage;

    @NonNull
    public final CommonSimpleDraweeView thirdImage;

    /**
     * All three parameters share one type, so swapping two arguments still compiles and mixes up
     * which image lands in which place.
     */
    protected ThreeImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonSimpleDraweeView firstImage, CommonSimpleDraweeView secondImage, CommonSimpleDraweeView thirdImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
}
