// Stand-in for the Facebook SDK (sign-in, share, app events, app links): no Facebook service here, so sign-in and share come back cancelled or failed.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

/** The SDK's sign-in and share screen: with no Facebook service here it closes at once, cancelled. */
public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
