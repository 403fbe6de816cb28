package com.netease.live.login.meta

/**
 * URS 初始化配置
 * @param ursHost :URS服务域名。
 * @param ursHostDomain :URS服务域名。
 * @param ursPublicKey :公钥
 * @param productPrivateKey:URS服务为该product分配的私钥。
 * @param productName:URS服务为该product分配的可读产品名。
 * @param ursHttpReadTimeOut: URS默认读取服务器数据超时
 * @param ursHttpConnectionTimeOut: URS默认请求服务器超时
 * @param googleClientId: google clientId
 * @param twitterConsumerKey : twitter ConsumerKey
 * @param twitterConsumerSecret :twitter ConsumerSecret
 * @param ursTokenConfiguration : token cache 配置
 * @param yiDunAntiCheatProductNum : 易盾 产品编号
 * @param yiDunAntiCheatTimeOut : 易盾 超时
 */
class UrsInitConfig(initializer: UrsInitConfig.() -> Unit) {

    var sampleRate: Double = 0.0 // 采样率
    var ursHost = ""
    /**
     * Being val, this and the other val fields always keep their defaults; the initializer block
     * cannot assign them.
     */
    val ursHostDomain = ""
    var ursPublicKey = ""
    var productPrivateKey = ""
    var productName = ""
    val ursHttpReadTimeOut = 10
    val ursHttpConnectionTimeOut = 10
    var googleClientId = ""
    val twitterConsumerKey = ""
    val twitterConsumerSecret = ""
    var ursTokenConfiguration = UrsTokenCacheConfiguration()
    val yiDunAntiCheatTimeOut = 20
    var yiDunAntiCheatProductNum = ""

    /**
     * Runs after every default above is set, so the block only overrides values; a field read
     * inside it returns its default.
     */
    init {
        initializer.invoke(this)
    }


}
