package com.netease.cloudmusic.live.demo.minigame.meta

/** The column of a game in its row of three. */
enum class GamePosition {
    Left, Middle, End
}
