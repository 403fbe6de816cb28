/*
 * Batch callback: supplies per-id flags for a key, then reports a result or error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public interface BatchCallback {
    HashMap<String, Boolean> fetchStatusMap(String key, ArrayList<String> ids);

    void onComplete(String result);

    void onError(int code, String message);
}
