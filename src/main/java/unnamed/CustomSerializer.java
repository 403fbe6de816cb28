/*
 * Contract for writing an object through a fastjson JSONSerializer, given the declared field type.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

public interface CustomSerializer {
    void write(JSONSerializer serializer, Object object, Type fieldType) throws IOException;
}
