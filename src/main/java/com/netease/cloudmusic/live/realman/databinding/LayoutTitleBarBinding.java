/*
 * Gives subclasses one place to keep the four title-bar views. Each is final and set once by the
 * constructor, in the order rootLayout, topLine, tvTitle, vBack; the first three arguments go to
 * ViewDataBinding unchanged.
 */
package com.netease.cloudmusic.live.realman.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for the title bar: back button, title and bottom line.
 */
public abstract class LayoutTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Typed as a plain View, so only View methods reach it without a cast.
     */
    @NonNull
    public final View topLine;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatImageView vBack;

    protected LayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout, View topLine, AppCompatTextView tvTitle, AppCompatImageView vBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.topLine = topLine;
        this.tvTitle = tvTitle;
        this.vBack = vBack;
    }
}
