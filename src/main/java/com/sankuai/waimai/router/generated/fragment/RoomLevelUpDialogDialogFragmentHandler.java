/*
 * Extends DialogFragmentHandler to open RoomLevelUpDialog. launchDialog passes the activity, that
 * dialog class, the Bundle, false and null to RouterHelper.showDialog.
 */
package com.sankuai.waimai.router.generated.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sankuai.waimai.router.fragment.dialog.DialogFragmentHandler;

import java.util.Map;

import unnamed.RouterHelper;

public class RoomLevelUpDialogDialogFragmentHandler extends DialogFragmentHandler {

    public RoomLevelUpDialogDialogFragmentHandler(Map<String, Integer> parameters) {
        super(parameters);
    }

    @Override
    public void launchDialog(FragmentActivity activity, Bundle data) {
        RouterHelper.showDialog(activity, com.netease.cloudmusic.live.demo.room.levelUp.RoomLevelUpDialog.class, data, false, null);
    }
}
