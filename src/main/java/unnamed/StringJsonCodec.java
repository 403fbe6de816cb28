package unnamed;

import com.alibaba.fastjson.serializer.l;
import com.alibaba.fastjson.serializer.s;

import java.io.IOException;
import java.lang.reflect.Type;

public class StringJsonCodec implements ValueWriter, ObjectDeserializer {
    public static StringJsonCodec instance = new StringJsonCodec();

    /**
     * Null and non-null strings go to different writer calls.
     */
    @Override
    public void write(l serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        String value = (String) object;
        s out = serializer.b;
        if (value == null) {
            out.z();
        } else {
            out.B(value);
        }
    }

    private StringJsonCodec() {
    }

    /**
     * The parser's result is cast to T without a check.
     */
    @Override
    public <T> T deserialize(com.alibaba.fastjson.parser.b parser, Type type, Object fieldName) {
        return (T) parser.L();
    }
}
