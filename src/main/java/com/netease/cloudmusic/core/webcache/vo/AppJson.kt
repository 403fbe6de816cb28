package com.netease.cloudmusic.core.webcache.vo

/** The pages of a split package. */
data class AppJson(val urls: List<UrlBean>)
