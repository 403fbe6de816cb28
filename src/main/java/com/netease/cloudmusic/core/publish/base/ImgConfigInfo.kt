package com.netease.cloudmusic.core.publish.base

/**
 * How a business wants its images handled on upload.
 */
class ImgConfigInfo(val needGetThemeColor: Boolean = false)
