/*
 * Decides whether an IM account is official. The account list is parsed from config on first use
 * and kept in one shared field. The mode-specific check picks the vest lookup or the regular
 * lookup by the current variant.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

// 官方账号列表：首次使用时从配置读取并缓存
object OfficialAccountRegistry {

private var accounts: MutableList<ImUserInfo>? = null

fun findAccount(accId: String): ImUserInfo? {
    return loadAccounts().firstOrNull { it.imAccId == accId }
}

fun findVestAccount(accId: String): ImUserInfo? {
    return loadVestAccounts().firstOrNull { it.imAccId == accId }
}

fun isOfficialAccount(accId: String): Boolean {
    // One fixed account id, chosen by debug or release mode, counts as official before the list is
    // consulted.
    val isDemoAccount = TextUtils.equals(
        if (DomainConfig.getInstance().isDebugMode) {
            // debug 环境
            "1812f3edfb84afb0c6bb0913c0532908"
        } else {
            // 线上环境
            "0e4eb861efe981e93648c2cc68144ad3"
        }, accId
    )
    if (isDemoAccount) {
        return true
    }
    return loadAccounts().any { it.imAccId == accId }
}

fun isVestOfficialAccount(accId: String): Boolean {
    val vestAccounts = loadVestAccounts()
    return vestAccounts.any { account ->
        account.imAccId == accId
    }
}

fun isOfficialAccountForMode(accId: String): Boolean {
    return if(HeatUpVariant.variant == RoomType.VEST) {
        isVestOfficialAccount(accId)
    } else {
        isOfficialAccount(accId)
    }
}

private fun loadAccounts(): MutableList<ImUserInfo> {
    val cached = accounts
    // An empty cached list is not trusted, so the config is read again on each call until it
    // yields at least one account.
    if (cached != null && cached.isNotEmpty()) {
        return cached
    }
    val list = ArrayList<ImUserInfo>()
    val configValue = SimilarConfigs.getSimilarValue("global#officialAccountList", JSONArray(0))
    if (!configValue.isEmpty()) {
        // Entries that are not JSON objects are skipped silently.
        configValue.forEach { item ->
            if (item is JSONObject) {
                list.add(ImUserInfo.fromJson(item))
            }
        }
    }
    accounts = list
    return list
}


private fun loadVestAccounts(): List<ImUserInfo> {
    val cached = accounts
    // Shares the accounts field with loadAccounts, so whichever loads first fills the cache that
    // both read.
    if (cached != null && cached.isNotEmpty()) {
        return cached
    }
    val list = ArrayList<ImUserInfo>()
    val configValue = SimilarConfigs.getSimilarValue("global#officialAccountList", JSONArray(0))
    if (!configValue.isEmpty()) {
        configValue.forEach { item ->
            if (item is JSONObject) {
                list.add(ImUserInfo.fromJson(item))
            }
        }
    }
    accounts = list
    return list
}
}
