// Stand-in for Snap Kit (com.snap.loginkit, com.snap.corekit): no Snapchat service here, so sign-in fails and nobody is signed in.
package com.snap.loginkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import com.snap.loginkit.exceptions.LoginException;

public final class SnapLoginProvider {
    private static SnapLogin instance;

    private SnapLoginProvider() {
    }

    public static synchronized SnapLogin get(Context context) {
        if (instance == null) {
            instance = new StandIn(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** With no Snapchat app or service here, every sign-in fails; nobody is ever signed in. */
    private static final class StandIn implements SnapLogin {
        private final Context context;
        private final List<LoginStateCallback> stateCallbacks = new ArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());

        StandIn(Context context) {
            this.context = context;
        }

        @Override
        public void createView(ViewGroup parent) {
            Button button = new Button(parent.getContext());
            button.setText("Snapchat");
            button.setOnClickListener(v -> onBind(null));
            parent.addView(button);
        }

        /**
         * Unlike Snap Kit, which sends the user to Snapchat or its web page to approve the
         * sign-in, this posts onStart and then onFailure at once on the main thread, to each
         * attached state callback and to the given one.
         */
        @Override
        public void onBind(LoginResultCallback callback) {
            main.post(() -> {
                LoginException error = new LoginException("Snapchat sign-in is not available");
                List<LoginResultCallback> all = new ArrayList<>(stateCallbacks);
                if (callback != null) {
                    all.add(callback);
                }
                for (LoginResultCallback c : all) {
                    c.onStart();
                    c.onFailure(error);
                }
            });
        }

        @Override
        public synchronized void onAttach(LoginStateCallback callback) {
            stateCallbacks.add(callback);
        }

        @Override
        public synchronized void onDetach(LoginStateCallback callback) {
            stateCallbacks.remove(callback);
        }

        @Override
        public void clearToken() {
            main.post(() -> {
                for (LoginStateCallback c : new ArrayList<>(stateCallbacks)) {
                    c.onLogout();
                }
            });
        }
    }
}
