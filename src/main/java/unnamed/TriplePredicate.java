/*
 * fastjson serialize filter with one test over an object, a string and another object.
 */
package unnamed;

public interface TriplePredicate extends com.alibaba.fastjson.serializer.SerializeFilter {

    boolean test(Object arg1, String arg2, Object arg3);
}
