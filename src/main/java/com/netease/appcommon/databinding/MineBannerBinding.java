/*
 * Gives typed access to the views of a looping banner, each stored once by the constructor; it
 * declares no inflate or bind helper, so callers obtain it through DataBindingUtil or a subclass.
 */
package com.netease.appcommon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.netease.appcommon.ui.loop.IndicatorView;
import com.netease.appcommon.ui.loop.LoopViewPager;

/**
 * Typed holder for the looping banner: its indicator, frame, pager and top space.
 */
public abstract class MineBannerBinding extends ViewDataBinding {
    @NonNull
    public final IndicatorView loopIndicator;

    @NonNull
    public final FrameLayout loopLayout;

    @NonNull
    public final LoopViewPager loopVP;

    @NonNull
    public final Space space;

    /**
     * The arguments follow the field order (indicator, frame, pager, space), and each has a
     * distinct type, so a wrong order fails to compile.
     */
    protected MineBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, IndicatorView loopIndicator, FrameLayout loopLayout, LoopViewPager loopVP, Space space) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loopIndicator = loopIndicator;
        this.loopLayout = loopLayout;
        this.loopVP = loopVP;
        this.space = space;
    }
}
