/*
 * Serializer filter contract returning a boolean for each object and property name.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;

public interface PropertyNameFilter extends com.alibaba.fastjson.serializer.SerializeFilter {

    boolean apply(JSONSerializer serializer, Object object, String name);

}
