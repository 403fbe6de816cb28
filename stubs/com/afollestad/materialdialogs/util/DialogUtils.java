// Stand-in for material-dialogs as the app used it (a fork of com.afollestad.materialdialogs 0.8; the served builds need the pre-AndroidX support library): plain working dialogs.
package com.afollestad.materialdialogs.util;

import android.content.Context;
import android.content.res.TypedArray;

public class DialogUtils {
    private DialogUtils() {
    }

    /** The colour that the theme gives the attribute, 0 when it gives none. */
    public static int resolveColor(Context context, int attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
