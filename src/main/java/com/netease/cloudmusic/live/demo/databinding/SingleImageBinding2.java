/*
 * Typed handle for a layout with one ImageView and no bindable inputs; it has no factory here and
 * comes from a concrete subclass.
 */
package com.netease.cloudmusic.live.demo.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView image;

    protected SingleImageBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                  android.widget.ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

}
