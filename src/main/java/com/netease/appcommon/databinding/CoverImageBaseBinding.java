/*
 * Base of the generated binding: the constructor hands the root and the observed-field count to
 * ViewDataBinding and keeps the container and the cover image view taken from the layout.
 */
package com.netease.appcommon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Typed holder for a framed cover picture.
 */
public abstract class CoverImageBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CommonSimpleDraweeView coverImage;

    protected CoverImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, CommonSimpleDraweeView coverImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.coverImage = coverImage;
    }
}
