package unnamed;

import org.json.JSONArray;

/**
 * Told the new experiment configs once they are stored.
 */
public interface ConfigUpdateListener {
    void onConfigUpdated(JSONArray data);
}
