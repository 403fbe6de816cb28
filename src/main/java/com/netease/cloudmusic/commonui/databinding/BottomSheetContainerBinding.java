/*
 * Binding for a bottom-sheet layout: a concrete subclass passes the four views to the protected
 * constructor, which keeps them in final fields so callers reach each one directly. The sheet, its
 * coordinator, the custom root and the touch-outside view are set once and never change.
 */
package com.netease.cloudmusic.commonui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.netease.cloudmusic.ui.FitSystemWindowHackFrameLayout2;

/**
 * Typed holder for the bottom sheet container: the sheet, its coordinator, the root and the touch-outside area.
 */
public abstract class BottomSheetContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout commonBottomSheet;

    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Typed as FitSystemWindowHackFrameLayout2 rather than a plain FrameLayout, so callers can use
     * that class's own methods without a cast.
     */
    @NonNull
    public final FitSystemWindowHackFrameLayout2 bottomSheetRoot;

    @NonNull
    public final View touchOutside;

    protected BottomSheetContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout commonBottomSheet, CoordinatorLayout coordinator, FitSystemWindowHackFrameLayout2 bottomSheetRoot, View touchOutside) {
        // Java requires super first; ViewDataBinding gets the binding component, root view and
        // local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.commonBottomSheet = commonBottomSheet;
        this.coordinator = coordinator;
        this.bottomSheetRoot = bottomSheetRoot;
        this.touchOutside = touchOutside;
    }
}
