package com.netease.cloudmusic.core.webview

import com.netease.cloudmusic.INoProguard

/**
 * The timing part of a pooled page's result (WebPoolManager.BaseResult), as the page reports it.
 */
class BaseTime : INoProguard
