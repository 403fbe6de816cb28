package com.netease.cloudmusic.core.webcache.vo

/** A page of a split package and the files it needs. */
data class UrlBean(val page: String?, val list: List<String>)
