// Stand-in for the Facebook SDK (sign-in, share, app events, app links): no Facebook service here, so sign-in and share come back cancelled or failed.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

/** Routes an activity result to the callback registered for its request code. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
