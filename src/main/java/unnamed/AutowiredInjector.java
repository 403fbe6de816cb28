/*
 * Injects fields into an object through a companion injector class that reflection finds from the
 * object's class name plus a fixed suffix. Each injector is cached in an LRU cache keyed by class
 * name. A class whose lookup, construction or injection throws is blacklisted and skipped on later
 * calls.
 */
package unnamed;

import android.util.LruCache;

import com.sankuai.waimai.router.annotation.RouterService;

import java.util.ArrayList;
import java.util.List;

@RouterService
public class AutowiredInjector implements Autowirable {

    // 缓存
    private LruCache<String, MembersInjector> classCache = new LruCache<>(66);

    // 黑名单
    private List<String> blackList = new ArrayList<>();

    @Override
    public void autowire(Object object) {
        String className = object.getClass().getName();
        try {
            if (!blackList.contains(className)) {

                MembersInjector membersInjector = classCache.get(className);
                if (null == membersInjector) {
                    Class<?> finderClass = Class.forName(object.getClass().getName() + "$$WMRouter$$Autowired");
                    membersInjector = (MembersInjector) finderClass.getConstructor().newInstance();
                }

                membersInjector.inject(object);
                // This runs after inject, so an injector whose inject throws is never cached.
                classCache.put(className, membersInjector);
            }
        } catch (Exception ex) {
            blackList.add(className);
        }
    }
}
