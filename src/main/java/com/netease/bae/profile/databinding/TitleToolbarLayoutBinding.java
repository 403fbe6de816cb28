/*
 * Exposes the toolbar with its left icon, right icon and title as final fields with no binding
 * variables, so callers set icons, text and clicks on the views themselves.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.NeteaseMusicToolbar;

/**
 * Binding of a toolbar with a left and a right icon around its title. It has no variables.
 */
public abstract class TitleToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView left;

    @NonNull
    public final ImageView right;

    @NonNull
    public final TextView title;

    @NonNull
    public final NeteaseMusicToolbar toolbar;

    /**
     * left and right share the ImageView type, so passing them swapped would still compile and put
     * each icon on the wrong side.
     */
    protected TitleToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView left, ImageView right, TextView title, NeteaseMusicToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.left = left;
        this.right = right;
        this.title = title;
        this.toolbar = toolbar;
    }
}
