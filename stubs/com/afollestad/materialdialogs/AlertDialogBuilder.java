// Stand-in for material-dialogs as the app used it (a fork of com.afollestad.materialdialogs 0.8; the served builds need the pre-AndroidX support library): plain working dialogs.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/** A list dialog: a title and items, each with the action that tapping it runs. */
public class AlertDialogBuilder {
    private final Context context;
    private CharSequence title;
    private final List<CharSequence> items = new ArrayList<>();
    private final List<DialogInterface.OnClickListener> actions = new ArrayList<>();

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder title(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder item(CharSequence text, DialogInterface.OnClickListener action) {
        items.add(text);
        actions.add(action);
        return this;
    }

    public AlertDialog show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new CharSequence[0]), (d, which) -> actions.get(which).onClick(d, which))
                .create();
        dialog.show();
        return dialog;
    }
}
