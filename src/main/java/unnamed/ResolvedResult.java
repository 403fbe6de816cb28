package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One bridge request as parsed from a page's JSON or URL: its module and method, params, traps,
 * sequence number, target object and event.
 */
public class ResolvedResult {

    public final Pair<String, String> moduleMethod;
    public final JSONObject params;
    public final JSONArray traps;
    public final long seq;
    public final String objectId;
    public final String event;

    public ResolvedResult(Pair<String, String> moduleMethod, JSONObject params, JSONArray traps, long seq, String objectId, String event) {
        this.moduleMethod = moduleMethod;
        this.params = params;
        this.traps = traps;
        this.seq = seq;
        this.objectId = objectId;
        this.event = event;
    }

    /**
     * A request without a module or a method can't be dispatched.
     */
    public boolean isInvalid() {
        return moduleMethod == null || TextUtils.isEmpty(moduleMethod.first) || TextUtils.isEmpty(moduleMethod.second);
    }
}
