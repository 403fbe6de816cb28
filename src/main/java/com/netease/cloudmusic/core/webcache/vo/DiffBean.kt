package com.netease.cloudmusic.core.webcache.vo

import java.io.Serializable

/** The patch from one stored version to the new one. */
data class DiffBean(val diffUrl: String?, val diffMd5: String?) : Serializable
