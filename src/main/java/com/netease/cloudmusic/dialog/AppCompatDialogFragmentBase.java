/*
 * Builds the fragment's dialog as a DialogBase and routes its back key, show and dismiss to
 * overridable hooks and to child fragments. The back button first goes to interceptBackPress,
 * while a back key release goes to each child fragment that implements BackPressedListener,
 * stopping at the first one that consumes it. show and dismiss swallow and print any exception, so
 * a failure while showing or hiding does not propagate to the caller.
 */
package com.netease.cloudmusic.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogBase;

import unnamed.BackPressedListener;

public abstract class AppCompatDialogFragmentBase extends DialogFragmentBase {


    @Override
    public void setupDialog(final Dialog dialog, int style) {
        final AppCompatDialog compat;
        // Dialogs that are not AppCompatDialog keep the default setup; AppCompat ones get the same
        // style handling, but title removal goes through supportRequestWindowFeature.
        if (dialog instanceof AppCompatDialog) {
            compat = (AppCompatDialog) dialog;
        } else {
            super.setupDialog(dialog, style);
            return;
        }
        // STYLE_NO_INPUT makes the window neither focusable nor touchable and then falls through,
        // so it also loses its title; STYLE_NO_FRAME and STYLE_NO_TITLE only drop the title; any
        // other style is left unchanged.
        switch (style) {
            case STYLE_NO_INPUT:
                dialog.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // fall through...
            case STYLE_NO_FRAME:
            case STYLE_NO_TITLE:
                compat.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DialogBase(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (!interceptBackPress(this)) {
                    super.onBackPressed();
                }
            }

            @Override
            public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
                boolean consumed = false;
                // The fragment must be added before getChildFragmentManager is used, and only the
                // release of the back key is offered to child fragments.
                if (AppCompatDialogFragmentBase.this.isAdded() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    for (Fragment fragment : getChildFragmentManager().getFragments()) {
                        if (fragment instanceof BackPressedListener) {
                            // The first listener that returns true ends the loop, so later
                            // children are not asked.
                            consumed = ((BackPressedListener) fragment).onBackPressed();
                            if (consumed) {
                                break;
                            }
                        }
                    }
                }
                // When a child consumed the key, the dialog's own key handling is skipped
                // entirely.
                return consumed || super.onKeyUp(keyCode, event);
            }

            @Override
            public void show() {
                try {
                    super.show();
                    // The hook runs only if super.show returned normally; an exception from either
                    // call is printed and swallowed.
                    onDialogShown(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dismiss() {
                try {
                    // The fragment dismisses its dialog again when its view goes: only the dismissal of a
                    // showing dialog is told.
                    boolean showing = isShowing();
                    // isShowing is read before super.dismiss, because after the dismissal it would
                    // report false.
                    super.dismiss();
                    if (showing) onDialogDismissed(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 拦截back键，返回true则不会进行后续处理
     */
    protected boolean interceptBackPress(Dialog dialog) {
        // Returning false lets the dialog's default back handling run.
        return false;
    }

    /**
     * 调用dismiss将Dialog置为不可见时调用
     *
     * @param dialog
     */
    protected void onDialogDismissed(Dialog dialog) {
    }

    /**
     * 调用show将Dialog置为可见时调用
     *
     * @param dialog
     */
    protected void onDialogShown(Dialog dialog) {
    }
}
