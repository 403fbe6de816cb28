/*
 * Callback contract for a component told about attached activities and fragments, page-change
 * messages and dispatched events, then released.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface ActivityFragmentListener {
    void onActivityAttached(Activity activity);

    void onFragmentAttached(Fragment fragment);

    void onPageChanged(NativeRpcMessage message);

    void dispatchEvent(String type, String content);

    void release();
}
