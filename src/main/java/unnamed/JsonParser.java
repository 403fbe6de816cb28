package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one JSONObject into a T. Bad or missing fields surface as JSONException.
 */
public interface JsonParser<T> {

    T parse(JSONObject object) throws JSONException;
}
