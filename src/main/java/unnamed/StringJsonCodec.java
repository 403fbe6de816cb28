/*
 * Writes and reads string values for fastjson through a single shared instance, since the
 * constructor is private.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class StringJsonCodec implements ValueWriter, ObjectDeserializer {
    public static StringJsonCodec instance = new StringJsonCodec();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        String value = (String) object;
        SerializeWriter out = serializer.out;
        // A null value is written as the JSON literal null, not as an empty string.
        if (value == null) {
            out.writeNull();
        } else {
            out.writeString(value);
        }
    }

    private StringJsonCodec() {
    }

    @Override
    public <T> T deserialize(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type, Object fieldName) {
        // Returns whatever value the parser reads, cast unchecked to T, so no conversion to String
        // takes place.
        return (T) parser.parse();
    }
}
