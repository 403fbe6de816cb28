/*
 * Offers JSON conversion as a router-registered service. Each call goes straight to fastjson's
 * JSON class, which parses by Class or by reflective Type and serializes objects.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.sankuai.waimai.router.annotation.RouterService;

import java.lang.reflect.Type;

@RouterService
public class FastJsonService implements JsonService {
    public <T> T json2Object(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public String object2Json(Object o) {
        return JSON.toJSONString(o);
    }

    public <T> T parseObject(String input, Type type) {
        return JSON.parseObject(input, type);
    }

}
