package unnamed;

import java.lang.reflect.Type;

/**
 * Turns JSON text into objects and back; the router's injectors look it up to read JSON extras.
 */
public interface JsonService {
    <T> T json2Object(String text, Class<T> clazz);

    String object2Json(Object o);

    <T> T parseObject(String input, Type type);
}
