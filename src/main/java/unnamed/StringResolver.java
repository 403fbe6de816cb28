/*
 * Resolves a string from a target object, a key and an argument; as a fastjson SerializeFilter it
 * can be passed to serialization.
 */
package unnamed;

public interface StringResolver extends com.alibaba.fastjson.serializer.SerializeFilter {
    String resolve(Object target, String key, Object argument);
}
