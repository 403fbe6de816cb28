/*
 * Typed handle to a layout whose only view is an EjectingView; there are no bindable inputs and no
 * factory, so instances come from a concrete subclass.
 */
package com.netease.cloudmusic.live.demo.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.sticker.ui.EjectingView;

public abstract class EjectingViewBinding extends ViewDataBinding {

    @NonNull
    public final EjectingView ejectingView;

    protected EjectingViewBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                  EjectingView ejectingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ejectingView = ejectingView;
    }

}
