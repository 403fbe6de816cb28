/*
 * Builds no toast view: createToastView ignores its callback, text and drawable and always returns
 * null.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.cloudmusic.utils.ToastHelper;

public final class ToastViews {
    public static View createToastView(ToastHelper.ToastViewCallback callback, CharSequence charSequence, Drawable drawable) {
        return null;
    }
}
