/*
 * Converts a typed object to a JSON node using a serialization context.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ObjectConverter<T> {
    JsonNode convert(T object, Type type, SerializationContext serializerProvider);
}
