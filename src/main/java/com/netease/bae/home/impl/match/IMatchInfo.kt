package com.netease.bae.home.impl.match

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * Common type for match results, serializable so they can be stored in bundles.
 */
interface IMatchInfo : INoProguard, Serializable
