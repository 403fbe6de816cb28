package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;

/**
 * Binding for layout_mask_person_bottom: the single button under a masked profile, which closes it.
 */
public abstract class MaskBottomBinding extends ViewDataBinding {
    @NonNull
    public final BaeNormalBtn closeButton;

    protected MaskBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BaeNormalBtn closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
    }
}
