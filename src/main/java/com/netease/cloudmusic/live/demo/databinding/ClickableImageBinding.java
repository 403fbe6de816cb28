/*
 * Typed handle to a layout with one ImageView and a bindable click listener; it has no inflate or
 * bind factory, so instances come from a concrete subclass.
 */
package com.netease.cloudmusic.live.demo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableImageBinding extends ViewDataBinding {

    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener clickListener;
    @NonNull
    public final android.widget.ImageView image;

    protected ClickableImageBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                    android.widget.ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    /**
     * Abstract, with no matching getter here; null is accepted.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

}
