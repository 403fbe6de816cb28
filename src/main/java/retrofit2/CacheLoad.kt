package retrofit2

//asCache = true 为接口完成后缓存请求的结果
class CacheLoad(id: String = "", timeout: Long = 10000, val asCache: Boolean = false) : LoadInfo(id, timeout)
