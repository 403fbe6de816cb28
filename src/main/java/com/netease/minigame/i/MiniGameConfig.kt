/*
 * Holds the settings a mini-game manager receives through preInit. These cover the app ids, user,
 * launcher, channel list, coin image URL and feature flags, plus pluggable services for data
 * access, tracking, sound and recharge. Unless the caller overrides them, biz defaults to a new
 * MiniGameRepository and logger to a new MiniGameTracker.
 */
package com.netease.minigame.i

import com.netease.cloudmusic.common.framework.AbsModel
import com.netease.minigame.MiniGameRepository
import unnamed.GameSoundEffectManager
import unnamed.GameSoundPlayer
import unnamed.MiniGameApi
import unnamed.MiniGameBridge
import unnamed.MiniGameLauncher
import unnamed.MiniGameTracker
import unnamed.PlaybackListener
import unnamed.RecommendType
import unnamed.ResultCallback2
import unnamed.SortConfigProvider
import unnamed.SortOrderSpec
import unnamed.UserProfile

/**
 * As a data class, only constructor parameters take part in equals, hashCode, copy and toString;
 * playSoundHandler below does not.
 */
data class MiniGameConfig(
    /**
     * zegoEngine appKey
     */
    var zegoAppId: String,
    /**
     * 视频游戏业务PC后台appId
     */
    var joyAppId: String,
    val biz: MiniGameApi? = MiniGameRepository(),
    /**
     * 参考RecommendType 定义的预定义常量
     */
    val appSource: RecommendType,

    val userInfo: UserProfile,
    /**
     * 视频游戏相关跟踪器接口
     */
    var logger: ResultCallback2 = MiniGameTracker(),
    /**
     * 游戏外层容器启动调用方法
     */
    val launcher: MiniGameLauncher,
    /**
     * 游戏房间配置
     */
    val channels: List<SortOrderSpec>,
    /**
     * 金币图片 Url
     */
    val coinImgUrl: String,
    val switchConfig: (MiniGameConfig) -> Unit,
    /**
     * 是否进行debug
     */
    val engineDebug: Boolean,
    /**
     * 是否js层主动调用loadGame
     */
    val enableJsLoadGame: Boolean,
    /**
     * 游戏中的音效是否接管外部播放
     */
    val takeOverMusicInLive: Boolean,
    /**
     * 播放游戏音乐
     */
    val gameSoundPlayer: GameSoundPlayer? = null,

    /**
     * 游戏充值模块
     */
    val gameRecharge: MiniGameBridge? = null,
    /**
     * 预加载规则配置
     */
    val preloadRules: List<SortConfigProvider>? = null
) : AbsModel() {

    /**
     * Computed once per instance. When takeOverMusicInLive is true, it wraps gameSoundPlayer in a
     * GameSoundEffectManager, even if gameSoundPlayer is null. When the flag is false, it is null.
     * A copy reruns this initializer, so any reassignment of this var on the source instance is
     * not carried over.
     */
    var playSoundHandler: PlaybackListener? = if (takeOverMusicInLive) GameSoundEffectManager(gameSoundPlayer) else null

    companion object {
        const val Retrofit_Type = "miniGame"
    }

}
