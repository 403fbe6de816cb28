/*
 * Converts between dp and px with the application's display metrics, fetched anew on each call,
 * and reports screen sizes either from a context's metrics or from the real display size through
 * WindowManager. The static block reads the metrics once at class load, so the application must be
 * reachable through ApplicationWrapper when the class is first touched.
 */
package com.netease.cloudmusic.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.netease.cloudmusic.common.ApplicationWrapper;

/**
 * dp and px conversions at the application's density, and screen sizes.
 */
public class DimensionUtils {
    /**
     * The shorter side of the screen in px, read once.
     */
    public static final int SCREEN_WIDTH_PORTRAIT;

    static {
        DisplayMetrics dm = metrics();
        // The smaller side is taken, so the value does not depend on the orientation at load time.
        SCREEN_WIDTH_PORTRAIT = Math.min(dm.widthPixels, dm.heightPixels);
    }

    private static DisplayMetrics metrics() {
        return ApplicationWrapper.getInstance().getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.625 is 26.25px, plus 0.5 is 26.75, cast to 26.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()) + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static float dpToPxF(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static int pxToDp(float px) {
        // Divides by density with the same half-up rounding: 27px at density 2.625 is about 10.29,
        // which becomes 10.
        return (int) (px / metrics().density + 0.5f);
    }

    public static int pxToDp(int px) {
        return pxToDp((float) px);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The whole display, system bars included.
     */
    private static Point realSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealSize counts the system bars; without a window service the context's metrics
            // are used instead.
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
        }
        return point;
    }

    public static int getFullScreenWidth() {
        return realSize(ApplicationWrapper.getInstance()).x;
    }

    public static int getFullScreenHeight() {
        return realSize(ApplicationWrapper.getInstance()).y;
    }

    /**
     * The full display height when the app draws under the system bars, else the window height.
     */
    public static int getScreenHeightWithCheckFullScreen(Context context) {
        int full = realSize(context).y;
        // The real display height is used whenever it is positive; the window's metrics height is
        // only the fallback for zero.
        return full > 0 ? full : getScreenHeight(context);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandScape(Context context) {
        return isLandscape(context);
    }
}
