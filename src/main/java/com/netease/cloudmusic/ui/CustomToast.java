package com.netease.cloudmusic.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * A toast that is built once and reused: the text or view of the one instance is replaced between
 * shows, on devices where a fresh system Toast is not made each time.
 */
public class CustomToast {

    private final Toast toast;

    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        return new CustomToast(Toast.makeText(context, text, duration));
    }

    public void setView(View view) {
        toast.setView(view);
    }

    /** Replaces the text of the reused toast. */
    public void setText2(CharSequence text) {
        toast.setText(text);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
