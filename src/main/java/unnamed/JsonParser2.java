/*
 * Declares conversion of a JsonNode into an object of a reflective Type, which can fail with
 * JsonParseException.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface JsonParser2 {
    <T> T fromJson(JsonNode json, Type type) throws JsonParseException;
}
