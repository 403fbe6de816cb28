// Stand-in for material-dialogs as the app used it (a fork of com.afollestad.materialdialogs 0.8; the served builds need the pre-AndroidX support library): plain working dialogs.
package com.afollestad.materialdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.List;

/** A dialog that keeps track of which dialogs are showing, so that an activity's open ones can be found. */
public class DialogBase extends Dialog {
    private static final List<DialogBase> SHOWING = new ArrayList<>();

    public DialogBase(Context context, int theme) {
        super(context, theme);
    }

    public DialogBase(Context context, int theme, boolean cancelable) {
        super(context, theme);
        setCancelable(cancelable);
    }

    /** The dialogs of this kind now showing over the given activity. */
    public static List<DialogBase> getShowingDialogs(Activity activity) {
        List<DialogBase> result = new ArrayList<>();
        synchronized (SHOWING) {
            for (DialogBase dialog : SHOWING) {
                if (ownerOf(dialog.getContext()) == activity) {
                    result.add(dialog);
                }
            }
        }
        return result;
    }

    private static Activity ownerOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void show() {
        super.show();
        synchronized (SHOWING) {
            if (!SHOWING.contains(this)) {
                SHOWING.add(this);
            }
        }
    }

    @Override
    public void dismiss() {
        synchronized (SHOWING) {
            SHOWING.remove(this);
        }
        super.dismiss();
    }
}
