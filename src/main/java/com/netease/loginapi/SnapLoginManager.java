/*
 * Wraps the Snap Login Kit. It places the login view inside a host ViewGroup, binds a result
 * callback whose only action on failure is printing the stack trace, and keeps a single static
 * logout listener registered. Each method fetches the SnapLogin instance from SnapLoginProvider
 * for the given context rather than storing it.
 */
package com.netease.loginapi;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.snap.loginkit.LoginResultCallback;
import com.snap.loginkit.SnapLogin;
import com.snap.loginkit.SnapLoginProvider;
import com.snap.loginkit.exceptions.LoginException;

import unnamed.LogoutListener;

class SnapLoginManager {

    public static void attachLoginView(Context context, ViewGroup viewGroup) {
        SnapLogin viewLifecycle = SnapLoginProvider.get(context);
        viewLifecycle.createView(viewGroup);
    }

    public static void startSnapLogin(Context context) {
        SnapLogin viewLifecycle = SnapLoginProvider.get(context);
        viewLifecycle.onBind(new LoginResultCallback() {
            @Override
            public void onSuccess(@NonNull String s) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(@NonNull LoginException loginError) {
                loginError.printStackTrace();
            }
        });
    }

    public static LogoutListener registeredListener;

    /**
     * Null arguments leave the current listener in place. Otherwise the old listener is detached
     * before the new one is attached, so repeated calls keep at most one listener registered
     * through this field.
     */
    public static void replaceListener(Context context, LogoutListener newListener) {
        if (context == null || newListener == null) {
            return;
        }
        SnapLogin viewLifecycle = SnapLoginProvider.get(context);
        if (registeredListener != null) {
            viewLifecycle.onDetach(registeredListener);
        }
        registeredListener = newListener;
        viewLifecycle.onAttach(registeredListener);
    }

}
