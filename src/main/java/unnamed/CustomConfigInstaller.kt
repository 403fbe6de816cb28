package unnamed

import com.netease.cloudmusic.core.customconfig.CustomConfigImpl
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig

object CustomConfigInstaller {

    /**
     * 扩展变量白名单
     * @param extWhiteList 扩展变量key
     * @param appKeyAlias 当前 app 的别名
     * @param pairs 每个 app 包名和 appKey 的映射关系
     */
    @JvmStatic
    fun install(
        extWhiteList: ExtWhiteList?,
        appKeyAlias: AliasResolver?,
        vararg pairs: Pair<String, String>
    ) {

        // Each call registers a new CustomConfigImpl under ICustomConfig, passing the whitelist,
        // alias and package-to-appKey pairs through unchanged.
        ServiceLocator.registerService(
            ICustomConfig::class.java,
            CustomConfigImpl(
                extWhiteList,
                appKeyAlias,
                *pairs
            )
        )
    }

    @JvmStatic
    fun installDefault(
        extWhiteList: ExtWhiteList?,
        vararg pair: Pair<String, String>
    ) {
        // Passes a null alias, so only the whitelist and pairs are configured.
        install(extWhiteList, null, *pair)
    }
}
