package unnamed;

import com.alibaba.fastjson.serializer.l;

import java.io.IOException;
import java.lang.reflect.Type;

public interface ValueWriter {
    /**
     * An IOException from an implementation propagates to the caller of write.
     */
    void write(l jsonSerializer, Object value, Object propertyName, Type propertyType) throws IOException;
}
