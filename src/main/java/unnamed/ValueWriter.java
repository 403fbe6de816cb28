/*
 * Callback contract for writing one property value through a fastjson JSONSerializer.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

public interface ValueWriter {
    void write(JSONSerializer jsonSerializer, Object value, Object propertyName, Type propertyType) throws IOException;
}
