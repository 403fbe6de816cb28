/*
 * Holds a TurnGame snapshot together with a UI state code and the users shown as knocked out or as
 * winner. It answers item-diff and auto-loop checks. The helper methods branch on uiState to
 * choose which user count to show and whether the view may loop.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.turn

import com.netease.cloudmusic.common.framework.KAbsModel
import unnamed.AutoLoopChecker

data class TurnGameUiMeta(
        val game: TurnGame? = null,
        val uiState: Int = Ui_Status_Unknow,
        val whenComingRemain:Int=0,
        val outUser: GameWheelUser? = null,
        val winUser: GameWheelUser? = null
) : KAbsModel(), AutoLoopChecker{
  /**
   * Declared outside the constructor, so data-class equals and copy ignore it. areContentsTheSame
   * compares it explicitly.
   */
  var canAutoLoop = true

  companion object {
    const val Ui_Status_Unknow = -1
    const val Ui_Status_Join = 0
    const val Ui_Status_Waiting = 1
    const val Ui_Status_Coming = 2
    const val Ui_Status_Playing = 3
    const val Ui_Status_Out = 4
    const val Ui_Status_Finish = 5
    const val Ui_Status_Close = 6
    const val Ui_Status_Dynamic = 7
  }

  override fun areItemsTheSame(o: Any): Boolean {
    // Any two TurnGameUiMeta count as the same item, so every change is reported as a content
    // update.
    return o is TurnGameUiMeta
  }

  override fun areContentsTheSame(compareTo: Any): Boolean {
    // False whenever either game is null, so two metas without a game never match in content.
    return compareTo is TurnGameUiMeta && compareTo.game?.let { game?.areContentsTheSame(it) } == true && uiState == compareTo.uiState && whenComingRemain == compareTo.whenComingRemain
        && outUser == compareTo.outUser && winUser == compareTo.winUser && canAutoLoop == compareTo.canAutoLoop
  }

  fun currentUserCount():Int{
    // Join and Waiting show joinUserCount. Every other state, such as Playing, shows
    // leftUserCount. A null game gives 0.
    return when(uiState){
      Ui_Status_Join,Ui_Status_Waiting->{
        game?.joinUserCount ?:0
      }else->{
      game?.leftUserCount?:0
    }
    }
  }

  fun canNotLoop(): Boolean {
    // Does not read canAutoLoop, which is what checkAutoLoop returns.
    return uiState == Ui_Status_Playing || uiState==Ui_Status_Coming|| uiState==Ui_Status_Dynamic
  }

  override fun checkAutoLoop(): Boolean {
    return canAutoLoop
  }

  fun showJoinCount():Boolean{
    return uiState==Ui_Status_Join || uiState == Ui_Status_Waiting || uiState == Ui_Status_Playing || uiState==Ui_Status_Coming|| uiState==Ui_Status_Dynamic
  }
}
