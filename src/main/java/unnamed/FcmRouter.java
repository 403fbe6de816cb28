/*
 * Declares register and quit, plus routerFcm, which takes an Intent and returns a boolean.
 */
package unnamed;

import android.content.Intent;

public interface FcmRouter {

    void register();

    boolean routerFcm(Intent intent);

    void quit();
}
