@file:JvmName("ResMainItemMetaKt")

package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

/**
 * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"); a missing part
 * or one that is not a number counts as 0, and a null version is older than any other.
 */
fun compareResVersion(first: String?, second: String?): Int {
    if (first == null || second == null) {
        return (if (first == null) 0 else 1) - (if (second == null) 0 else 1)
    }
    val a = first.split(".")
    val b = second.split(".")
    for (i in 0 until maxOf(a.size, b.size)) {
        val x = a.getOrNull(i)?.trim()?.toLongOrNull() ?: 0L
        val y = b.getOrNull(i)?.trim()?.toLongOrNull() ?: 0L
        if (x != y) return x.compareTo(y)
    }
    return 0
}

/**
 * The module's resource ids: the main one first when includeMain, then every package's.
 */
fun ResMainItemMeta.getResIdList(includeMain: Boolean = true): List<String> {
    val ids = ArrayList<String>()
    if (includeMain) ids += resID
    packages?.forEach { if (it.resID.isNotEmpty() && it.resID != resID) ids += it.resID }
    return ids
}

/**
 * The ids a page must wait for on opening: the main one when includeMain, then the packages whose
 * strategy is open_block.
 */
fun ResMainItemMeta.getBlockSubIds(includeMain: Boolean = true): List<String> {
    val ids = ArrayList<String>()
    if (includeMain) ids += resID
    packages?.forEach {
        if (it.strategy == StrategyEnum.OPEN_BLOCK.value && it.resID.isNotEmpty() && it.resID != resID) ids += it.resID
    }
    return ids
}

/**
 * Whether the cached resource version may serve this app version and user filter. Nothing cached
 * is never valid; with no rules any cached version is; otherwise the rules for that version must
 * all let the app version and the filter through.
 */
fun ResMainItemMeta.isResValid(version: String?, appVersion: String?, userFilter: String): Boolean {
    if (version.isNullOrEmpty()) return false
    val rules = versionControl?.filter { it.resVersion == null || compareResVersion(it.resVersion, version) == 0 }
    if (rules.isNullOrEmpty()) return true
    return rules.all { rule ->
        val min = rule.minAppVersion
        val max = rule.maxAppVersion
        val blocked = !rule.disableUserNo.isNullOrEmpty() && userFilter.isNotEmpty() &&
            Regex(rule.disableUserNo!!).containsMatchIn(userFilter)
        (min.isNullOrEmpty() || compareResVersion(appVersion, min) >= 0) &&
            (max.isNullOrEmpty() || compareResVersion(appVersion, max) <= 0) && !blocked
    }
}

/**
 * Every resource id of the module, the main one first.
 */
fun ResMainItemMeta.allResIds(): List<String> = getResIdList(true)

/**
 * The ids loaded ahead of use: the main one, then the packages whose strategy is preload.
 */
fun ResMainItemMeta.preloadIds(): List<String> {
    val ids = ArrayList<String>()
    ids += resID
    packages?.forEach {
        if (it.strategy == StrategyEnum.PRELOAD.value && it.resID.isNotEmpty() && it.resID != resID) ids += it.resID
    }
    return ids
}
