/*
 * Shows one toast at a time from any thread. Every text or string-resource overload funnels into
 * the six-argument showToast, which drops empty text, reposts itself to the main thread through
 * MainThread2 when called elsewhere, and cancels whatever toast is showing. It then builds either
 * a new platform Toast or a reused CustomToast, depending on CompatibleUtils and PlayTypeUtils
 * checks. The view comes from the optional ToastViewCallback; without one, plain text is set.
 * Duration and fallback position are static defaults that the inject methods change for the toasts
 * built after them.
 */
package com.netease.cloudmusic.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.ui.CustomToast;

import unnamed.Layouts;
import unnamed.MainThread2;

public class ToastHelper {
    /**
     * Marks that no gravity was passed, so showToast falls back to sDefaultGravity; if that is
     * also this value, the toast keeps its own position.
     */
    public static final int GRAVITY_NOT_SET = -111;
    /**
     * Created once with the first text and sDefaultDuration, then reused; later calls only change
     * its view, text and gravity, so a later injectDefaultDuration does not change its duration.
     */
    private static volatile CustomToast toast;
    /**
     * A new platform Toast replaces this on each call of the platform path; it is kept so the next
     * call or cancelSystemToast can cancel it.
     */
    private static volatile Toast androidToast;
    private static int sDefaultDuration = Toast.LENGTH_LONG;
    private static int sDefaultGravity = GRAVITY_NOT_SET;
    private static int sDefaultYOffset = 0;
    private static int sDefaultSystemDuration = Toast.LENGTH_LONG;
    /**
     * When null, both paths show plain text instead of callback-built views.
     */
    private static volatile ToastViewCallback viewCallback;

    /**
     * Each toast is null-checked separately because either path may never have run.
     */
    public static void cancelSystemToast() {
        if (androidToast != null) androidToast.cancel();
        if (toast != null) toast.cancel();
    }

    /**
     * Sets both paths' durations together, but the already created CustomToast keeps the duration
     * it was built with.
     */
    public static void injectDefaultDuration(boolean isShortDuration) {
        sDefaultSystemDuration = isShortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        sDefaultDuration = isShortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;

    }

    /**
     * Used only when a caller passes GRAVITY_NOT_SET; passing GRAVITY_NOT_SET here as the gravity
     * keeps the toast's own position.
     */
    public static void injectDefaultPosition(int defaultGravity, int defaultYOffset) {
        sDefaultGravity = defaultGravity;
        sDefaultYOffset = defaultYOffset;
    }

    public static void showToast(CharSequence text) {
        showToast(text, GRAVITY_NOT_SET);
    }

    public static void toastError(CharSequence text) {
        showToast(text, GRAVITY_NOT_SET, 0, 0, true);
    }

    public static void showToast(CharSequence text, int gravity) {
        showToast(text, gravity, 0);
    }

    /**
     * Resource ids of zero or below are ignored before any lookup, as in the other resId
     * overloads; the string always comes from the application's resources.
     */
    public static void toastError(int resId) {
        if (resId <= 0) {
            return;
        }
        final String text = ApplicationWrapper.getInstance().getResources().getString(resId);
        showToast(text, GRAVITY_NOT_SET, 0, 0, true);
    }

    public static void showToast(CharSequence text, int gravity, int yOffset) {
        showToast(text, gravity, yOffset, 0, false);
    }

    public static void showToast(int resId, int gravity, int yOffset) {
        if (resId <= 0) {
            return;
        }
        final String text = ApplicationWrapper.getInstance().getResources().getString(resId);
        showToast(text, gravity, yOffset);
    }

    public static void showToast(CharSequence text, int gravity, int yOffset, @DrawableRes int iconId, boolean isError) {
        showToast(text, gravity, yOffset, iconId, isError, null);
    }

    public static void showToast(CharSequence text, int gravity, int yOffset, @DrawableRes int iconId, boolean isError, Drawable customIcon) {
        // Null or empty text shows nothing, and is rejected before any repost to the main thread.
        if(TextUtils.isEmpty(text)) {
            return;
        }
        // Calls from other threads repost the same arguments to MainThread2 and return; the
        // reposted call then passes this check and builds the toast.
        if (Looper.myLooper() != Looper.getMainLooper()){
            MainThread2.post(() -> {
                showToast(text, gravity, yOffset, iconId, isError, customIcon);
            });
            return;
        }
        // Cancelling first makes the new toast replace the previous one rather than queue behind
        // it.
        ToastHelper.cancelSystemToast();
        // The platform Toast path runs on N_MR1 and later or whenever notCompatible holds;
        // everything else uses the reused CustomToast.
        if (CompatibleUtils.isN_MR1AndUp() || notCompatible()) {
            // When PlayTypeUtils.isFromPlay() is true, the notification layout is used with the
            // text in android.R.id.message, a nonzero iconId becomes the whole view background,
            // and the callback views are skipped.
            if (PlayTypeUtils.isFromPlay()) {
                Context context = ApplicationWrapper.getInstance();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view=inflater.inflate(Layouts.layout_notification, null);
                if(iconId!=0){
                    view.setBackground(context.getDrawable(iconId));
                }
                TextView tv = view.findViewById(android.R.id.message);
                tv.setText(text);
                androidToast = new Toast(ApplicationWrapper.getInstance());
                androidToast.setDuration(sDefaultSystemDuration);
                androidToast.setView(view);
            } else {
                // makeText with empty text only creates the toast; its view or text is replaced
                // just below.
                androidToast = Toast.makeText(ApplicationWrapper.getInstance(), "", sDefaultSystemDuration);
                if (viewCallback != null) {
                    // The error view takes priority over customIcon, and a null custom-icon view
                    // falls back to the success view.
                    if (isError) {
                        androidToast.setView(viewCallback.getErrorView(text));
                    } else {
                        if (customIcon != null) {
                            View customIconView = viewCallback.getCustomIconView(text, customIcon);
                            androidToast.setView(customIconView == null ? viewCallback.getSuccessView(text) : customIconView);
                        } else {
                            androidToast.setView(viewCallback.getSuccessView(text));
                        }
                    }
                } else {
                    androidToast.setText(text);
                }
            }
            // Explicit gravity uses the caller's yOffset, while the fallback uses sDefaultYOffset.
            // For example, with injected defaults (BOTTOM, 120), showToast(text, GRAVITY_NOT_SET,
            // 50) ends in setGravity(BOTTOM, 0, 120).
            if (gravity != GRAVITY_NOT_SET) {
                androidToast.setGravity(gravity, 0, yOffset);
            } else {
                if (sDefaultGravity != GRAVITY_NOT_SET) {
                    androidToast.setGravity(sDefaultGravity, 0, sDefaultYOffset);
                }
            }
            // If show throws, a fresh CustomToast with plain text and sDefaultDuration is shown
            // instead, without the custom view or gravity.
            try {
                androidToast.show();
            } catch (Exception e) {
                CustomToast.makeText(ApplicationWrapper.getInstance(), text, sDefaultDuration).show();
            }
        } else {
            // After this, each call changes the same instance that was cancelled above and shows
            // it again.
            if (toast == null) {
                toast = CustomToast.makeText(ApplicationWrapper.getInstance(), text, sDefaultDuration);
            }
            if (viewCallback != null) {
                if (isError) {
                    toast.setView(viewCallback.getErrorView(text));
                } else {
                    if (customIcon != null) {
                        View customIconView = viewCallback.getCustomIconView(text, customIcon);
                        toast.setView(customIconView == null ? viewCallback.getSuccessView(text) : customIconView);
                    } else {
                        toast.setView(viewCallback.getSuccessView(text));
                    }
                }
            } else {
                toast.setText2(text);
            }
            if (gravity != GRAVITY_NOT_SET) {
                toast.setGravity(gravity, 0, yOffset);
            } else {
                if (sDefaultGravity != GRAVITY_NOT_SET) {
                    toast.setGravity(sDefaultGravity, 0, sDefaultYOffset);
                }
            }
            try {
                toast.show();
            } catch (Exception e) {
                CustomToast.makeText(ApplicationWrapper.getInstance(), text, sDefaultDuration).show();
            }
        }
    }

    public static void showToast(int resId) {
        if (resId <= 0) {
            return;
        }
        final String text = ApplicationWrapper.getInstance().getResources().getString(resId);
        showToast(text, GRAVITY_NOT_SET);
    }

    public static void showToast(int resId, int gravity) {
        if (resId <= 0) {
            return;
        }
        final String text = ApplicationWrapper.getInstance().getResources().getString(resId);
        showToast(text, gravity);
    }

    /**
     * Delegates with GRAVITY_NOT_SET, so the injected default position applies.
     */
    public static void showToast(Context ctx, String text) {
        showToast(text, GRAVITY_NOT_SET);
    }

    public static void showToast(Context ctx, int resId) {
        if (resId <= 0) {
            return;
        }
        final String text = ApplicationWrapper.getInstance().getResources().getString(resId);
        showToast(ctx, text);
    }

    /**
     * True only on devices CompatibleUtils.isViVo() reports that run below N_MR1.
     */
    private static boolean isVIVOUnCompatible() {
        return CompatibleUtils.isViVo() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1;
    }


    /**
     * Either check sends devices below N_MR1 to the platform Toast path, which they would not
     * otherwise take.
     */
    private static boolean notCompatible() {
        return CompatibleUtils.isMIUI8AndUp() || isVIVOUnCompatible();
    }


    /**
     * The field is volatile, so a callback set on any thread is seen by the main-thread showToast;
     * null restores plain-text toasts.
     */
    public static void setViewCallback(ToastViewCallback viewCallback) {
        ToastHelper.viewCallback = viewCallback;
    }
    /**
     * Shows a non-error toast using the callback's custom-icon view; without a callback, the icon
     * is dropped and only the text shows.
     */
    public static void toastCustomIcon(CharSequence text, Drawable icon) {
        showToast(text, GRAVITY_NOT_SET, 0, 0, false, icon);
    }
    /**
     * Supplies the toast view for both paths; getCustomIconView may return null, and
     * getSuccessView is then used.
     */
    public interface ToastViewCallback {

        View getErrorView(CharSequence text);

        View getSuccessView(CharSequence text);

        View getCustomIconView(CharSequence text, Drawable icon);
    }
}
