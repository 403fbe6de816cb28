/*
 * launchDialog hands GiftDialog to RouterHelper.showDialog along with the host activity and the
 * Bundle it received. The constructor only forwards its map to DialogFragmentHandler.
 */
package com.sankuai.waimai.router.generated.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sankuai.waimai.router.fragment.dialog.DialogFragmentHandler;

import java.util.Map;

import unnamed.RouterHelper;

public class GiftDialogDialogFragmentHandler extends DialogFragmentHandler {

    public GiftDialogDialogFragmentHandler(Map<String, Integer> parameters) {
        super(parameters);
    }

    @Override
    public void launchDialog(FragmentActivity activity, Bundle data) {
        RouterHelper.showDialog(activity, com.netease.heatup.gift.impl.GiftDialog.class, data, false, null);
    }
}
