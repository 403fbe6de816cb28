/*
 * Implementers render themselves as a JSON string through toJson.
 */
package unnamed;

/**
 * 继承此接口，可以序列化为Json字符串
 */
public interface JsonSerializable {
    String toJson();
}
