package com.netease.cloudmusic.core.webcache.vo

/** A package split from a base package: its pages, and the base package's id and version. */
data class SplitInfo(val appJson: AppJson, val basePkgId: String?, val baseversion: String?)
