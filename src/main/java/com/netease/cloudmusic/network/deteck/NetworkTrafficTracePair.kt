package com.netease.cloudmusic.network.deteck

import com.netease.cloudmusic.INoProguard

/**
 * One traffic limit: received traffic of rxMs MB or more within timeMinutes minutes counts as
 * too much.
 */
class NetworkTrafficTracePair(var timeMinutes: Int = 0, var rxMs: Int = 0) : INoProguard
