package com.netease.cloudmusic.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * The root of the app's dialog fragments.
 */
public abstract class DialogFragmentBase extends DialogFragment {
}
