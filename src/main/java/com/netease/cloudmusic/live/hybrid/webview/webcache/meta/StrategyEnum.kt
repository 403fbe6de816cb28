/*
 * Four strategy constants, each carrying the lowercase string held in value.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

enum class StrategyEnum(val value: String) {
    NONE("none"),
    PRELOAD("preload"),
    OPEN_PRELOAD("open_preload"),
    OPEN_BLOCK("open_block");
}
