/*
 * Exposes one public static, non-final string field used as a parameter key.
 */
package unnamed;

public class CacheParamKeys {
    public static String addCacheParam = "ADD_CACHE_PARAM";
}
