/*
 * Contract for turning a parsed JSON node into a value of the requested type.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface ElementDeserializer<T> {
    T deserialize(JsonNode element, Type type, JsonParser2 context) throws JsonParseException;
}
