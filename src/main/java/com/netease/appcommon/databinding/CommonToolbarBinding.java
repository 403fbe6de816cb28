/*
 * Base of the generated binding: its constructor passes the root and the count of observed local
 * fields to ViewDataBinding and keeps the toolbar found in the layout.
 */
package com.netease.appcommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.netease.cloudmusic.ui.NeteaseMusicToolbar;

/**
 * Typed holder for a toolbar above three included empty states.
 */
public abstract class CommonToolbarBinding extends ViewDataBinding {
    @NonNull
    public final NeteaseMusicToolbar toolbar;

    protected CommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, NeteaseMusicToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
