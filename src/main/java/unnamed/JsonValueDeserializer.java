/*
 * Turns a fastjson parser's input into an object of a given type.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public interface JsonValueDeserializer {
    <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName);
}
