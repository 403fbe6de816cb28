/*
 * Subclasses DialogFragmentHandler so that launchDialog shows FreeChatUpDialogFragment through
 * RouterHelper.showDialog, passing along the caller's Bundle.
 */
package com.sankuai.waimai.router.generated.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sankuai.waimai.router.fragment.dialog.DialogFragmentHandler;

import java.util.Map;

import unnamed.RouterHelper;

public class FreeChatUpDialogFragmentDialogFragmentHandler extends DialogFragmentHandler {

    /**
     * The parameter-name map goes to the superclass unchanged, and this class keeps no state of
     * its own.
     */
    public FreeChatUpDialogFragmentDialogFragmentHandler(Map<String, Integer> parameters) {
        super(parameters);
    }

    @Override
    public void launchDialog(FragmentActivity activity, Bundle data) {
        RouterHelper.showDialog(activity, com.netease.bae.message.impl.chatup.FreeChatUpDialogFragment.class, data, false, null);
    }
}
