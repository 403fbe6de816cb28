package retrofit2

//预加载：请求结果会放入 RetrofitCache
class Preload(id: String = "", timeout: Long = 10000) : LoadInfo(id, timeout)
