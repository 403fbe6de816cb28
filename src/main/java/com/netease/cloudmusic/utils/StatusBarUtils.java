/*
 * Computes status bar and toolbar heights in pixels, alone or summed, for layouts placed under
 * them.
 */
package com.netease.cloudmusic.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowInsets;

import com.netease.cloudmusic.common.ApplicationWrapper;

import unnamed.ToolbarDimens;

public class StatusBarUtils {
    public static int getToolBarHeight(Context context) {
        // Reads the dimension from application resources; the context argument is not used.
        return ApplicationWrapper.getInstance().getResources().getDimensionPixelSize(ToolbarDimens.toolbarHeight);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // Falls back to 25 dp converted to pixels when the system dimension is missing or zero.
        if (statusBarHeight == 0) {
            statusBarHeight = NeteaseMusicUtils.dip2px(25.0F);
        }
        return statusBarHeight;
    }

    public static int getStatusBarHeightByView(View view) {
        // Null when the view is not attached to a window, in which case the resource-based height
        // is used.
        WindowInsets windowInsets = view.getRootWindowInsets();
        if (windowInsets != null) {
            return windowInsets.getStableInsetTop();
        }
        return getStatusBarHeight(view.getContext());
    }

    public static int getStatusBarAndToolbarHeight(Context context) {
        // Adds the status bar only when CompatibleUtils reports KitKat or later, unlike
        // getToolBarAndStatusBarHeight below, which always adds it.
        return getToolBarHeight(context) + (CompatibleUtils.isVersionKitkatAndUp() ? getStatusBarHeight(context) : 0);
    }

    public static int getToolBarAndStatusBarHeight(Context context) {
        return getToolBarHeight(context) + getStatusBarHeight(context);
    }

}
