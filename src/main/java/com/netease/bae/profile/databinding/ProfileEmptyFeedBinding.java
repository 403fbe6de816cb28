package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;

/**
 * Binding of the person page's empty feed row: an image, a tip and the button that opens the feed
 * publisher. It has no variables.
 */
public abstract class ProfileEmptyFeedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView eventTypeTip;

    @NonNull
    public final BaeNormalBtn gotoFeedRelease;

    protected ProfileEmptyFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView emptyImage, TextView eventTypeTip, BaeNormalBtn gotoFeedRelease) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.eventTypeTip = eventTypeTip;
        this.gotoFeedRelease = gotoFeedRelease;
    }
}
