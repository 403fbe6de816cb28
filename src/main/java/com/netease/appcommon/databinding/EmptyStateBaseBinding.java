/*
 * Base of the generated binding: the constructor hands the root and the observed-field count to
 * ViewDataBinding and keeps the button, image and text views taken from the layout, which callers
 * then fill.
 */
package com.netease.appcommon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.netease.cloudmusic.ui.button.CustomButton;

/**
 * Typed holder for the button, picture and text of layout_bae_list_empty.
 */
public abstract class EmptyStateBaseBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton emptyButton;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    protected EmptyStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomButton emptyButton, ImageView emptyImage, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyButton = emptyButton;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
    }
}
