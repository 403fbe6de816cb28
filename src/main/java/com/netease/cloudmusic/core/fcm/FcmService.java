/*
 * Exposes FcmPushManager's register, quit and click routing through the FcmRouter interface.
 */
package com.netease.cloudmusic.core.fcm;

import android.content.Intent;

import com.netease.cloudmusic.INoProguard;

import unnamed.FcmRouter;

public class FcmService implements FcmRouter, INoProguard {

    @Override
    public void register() {
        // Sets an empty account before registerPush, so the token is uploaded now if it is known,
        // or later by setDeviceToken. FcmPushManager.init must already have run.
        FcmPushManager.getInstance().setUserAccount("");
        FcmPushManager.getInstance().registerPush();
    }

    @Override
    public void quit() {
        FcmPushManager.getInstance().unRegisterPush(null);
    }



    @Override
    public boolean routerFcm(Intent intent) {
        return FcmHelper.handleClickIntent(intent);
    }
}
