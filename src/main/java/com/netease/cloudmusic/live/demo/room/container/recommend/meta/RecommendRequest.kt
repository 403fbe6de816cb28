/*
 * Carries the room numbers whose details one query should fetch.
 */
package com.netease.cloudmusic.live.demo.room.container.recommend.meta

class RecommendRequest(val roomNos: List<String>)
