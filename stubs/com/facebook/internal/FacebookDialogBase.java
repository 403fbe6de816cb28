// Stand-in for the Facebook SDK (sign-in, share, app events, app links): no Facebook service here, so sign-in and share come back cancelled or failed.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/**
 * A dialog of the SDK shown through its screen for a result. Here no Facebook app or web dialog is
 * available: nothing can be shown, and a dialog shown anyway comes back cancelled.
 */
public abstract class FacebookDialogBase<CONTENT, RESULT> {
    private final Activity activity;
    private final int requestCode;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public boolean canShow(CONTENT content) {
        return false;
    }

    public void show(CONTENT content) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), requestCode);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<RESULT> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("Unexpected result from the share dialog"));
            }
            return true;
        });
    }
}
