package unnamed;

import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bridge call whose large values come apart from it: each trap of the call (id, length,
 * encoding) is announced to the page, its data is gathered by the collector that the handler puts
 * for it, and decode swaps a trap id in the params for the gathered data.
 */
public class TrapGroup {

    private final BaseHandler handler;
    private final JSONObject params;
    private final long seq;
    private final String objectId;
    private final LinkedHashMap<String, DataInfo> traps = new LinkedHashMap<>();
    private final HashMap<String, TextDataCollector> collectors = new HashMap<>();

    public TrapGroup(BaseHandler handler, JSONObject params, long seq, String objectId, JSONArray traps) {
        this.handler = handler;
        this.params = params;
        this.seq = seq;
        this.objectId = objectId;
        for (int i = 0; traps != null && i < traps.length(); i++) {
            JSONObject trap = traps.optJSONObject(i);
            if (trap != null) {
                String id = trap.optString("id");
                this.traps.put(id, new DataInfo(id, trap.optLong("length"), trap.optString("encodeType"), trap.toString()));
            }
        }
    }

    public Map<String, DataInfo> getTraps() {
        return traps;
    }

    public Map<String, DataInfo> getDataInfos() {
        return traps;
    }

    public void putDataInfo(String trapId, TextDataCollector collector) {
        collectors.put(trapId, collector);
    }

    /**
     * A trap id gives its gathered data; any other value is returned as it is.
     */
    public Object decode(String value) {
        TextDataCollector collector = collectors.get(value);
        return collector != null ? collector.toString() : value;
    }

    /**
     * Adds the next part of a trap's data; true once every trap holds its announced length.
     */
    public boolean append(String trapId, String part) {
        TextDataCollector collector = collectors.get(trapId);
        if (collector == null) {
            collector = new TextDataCollector();
            collectors.put(trapId, collector);
        }
        collector.append(part);
        for (DataInfo info : traps.values()) {
            TextDataCollector c = collectors.get(info.getId());
            if (c == null || c.toString().length() < info.getLength()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the call with its gathered data; its handler reads the data through decode.
     */
    public void complete() {
        handler.invokeLegacy(params, seq, objectId);
        handler.removePending(seq);
    }

    /**
     * A later call took over one of this call's traps, so this call can't get all its data.
     */
    public void onTrapReplaced(String trapId) {
        cancel();
        handler.removePending(seq);
    }

    public void cancel() {
        collectors.clear();
    }
}
