/*
 * Drives a RecyclerView of pendant items of five model kinds through ListAdapter, so every change
 * goes through submitList and an asynchronous diff. getItemViewType maps each item's class to a
 * TYPE constant. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * renders the item cast to that holder's model. The replace and remove helpers never edit
 * currentList in place: they copy it, swap or drop entries by type and submit the copy, so the
 * diff sees a new list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.cloudmusic.live.demo.databinding.CoinPluginBinding
import com.netease.cloudmusic.live.demo.databinding.GameLobbyPluginBinding
import com.netease.cloudmusic.live.demo.databinding.RemainTaskPluginBinding
import com.netease.cloudmusic.live.demo.databinding.RocketItemBinding
import com.netease.cloudmusic.live.demo.databinding.TurnGameBinding
import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.Coin
import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.CoinViewHolder
import com.netease.cloudmusic.live.demo.room.mutablePendant.gamelobby.GameLobbyUiMeta
import com.netease.cloudmusic.live.demo.room.mutablePendant.gamelobby.GameLobbyViewHolder
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.Rocket
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.RocketViewHolder
import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTask
import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTaskViewHolder
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameHolder
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameUiMeta

class MutablePendantAdapter :
    ListAdapter<KAbsModel, NovaRecyclerView.NovaViewHolder>(KAbsModelDiffCallback()) {
    /**
     * View type ids; getItemViewType and onCreateViewHolder must agree on them, and any unmapped
     * item falls back to the rocket layout.
     */
    companion object {
        const val TYPE_COIN = 1
        const val TYPE_GAME_LOBBY = 2
        const val TYPE_ROCKET = 3
        const val TYPE_TASK = 4
        const val TYPE_TURN_GAME = 5
    }

    /**
     * Made public and range-checked: a position outside 0 until currentList.size gives null
     * instead of the IndexOutOfBoundsException that the list lookup would throw. For example,
     * position 3 on a three-item list gives null.
     */
    public override fun getItem(position: Int): KAbsModel? {
        return if (position >= currentList.size || position < 0) {
            null
        } else super.getItem(position)
    }

    /**
     * The holder's class decides the cast. Most branches use a safe cast, so an item whose class
     * does not match the holder reaches render as null.
     */
    override fun onBindViewHolder(holder: NovaRecyclerView.NovaViewHolder, position: Int) {
        if (holder is CoinViewHolder) {
            holder.render(getItem(position) as? Coin, position, null)
        } else if (holder is GameLobbyViewHolder) {
            holder.render(getItem(position) as? GameLobbyUiMeta, position, null)
        } else if (holder is RocketViewHolder) {
            holder.render(getItem(position) as? Rocket, position, null)
        } else if (holder is RemainTaskViewHolder) {
            holder.render(getItem(position) as RemainTask, position, null)
        } else if (holder is TurnGameHolder) {
            holder.render(getItem(position) as? TurnGameUiMeta, position, null)
        }
    }

    /**
     * The else branch covers any viewType outside the five constants and inflates a rocket item,
     * the same as TYPE_ROCKET.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NovaRecyclerView.NovaViewHolder {
        when (viewType) {
            TYPE_ROCKET -> {
                val view = RocketItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds5.layout_rocket_item, parent, false)
                )
                return RocketViewHolder(view)
            }

            TYPE_TASK -> {
                val view = RemainTaskPluginBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds5.layout_remain_task_plugin, parent, false)
                )
                return RemainTaskViewHolder(view)
            }

            TYPE_GAME_LOBBY -> {
                val view = GameLobbyPluginBinding.from(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds5.layout_pendant_game_lobby_plugin, parent, false)
                )
                return GameLobbyViewHolder(view)
            }

            TYPE_TURN_GAME -> {
                val view = TurnGameBinding.from(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds5.layout_turn_game, parent, false)
                )
                return TurnGameHolder(view)
            }

            TYPE_COIN -> {
                val view = CoinPluginBinding.from(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds5.coin_plugin, parent, false)
                )
                return CoinViewHolder(view)
            }

            else -> {
                val view = RocketItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds5.layout_rocket_item, parent, false)
                )
                return RocketViewHolder(view)
            }
        }
    }

    /**
     * Swaps every Coin in the list for the given one and keeps all positions, so [Rocket, Coin,
     * RemainTask] becomes [Rocket, coin, RemainTask]. An empty list is left alone, so this cannot
     * add a first coin. A non-empty list with no Coin is still resubmitted, with the same
     * contents.
     */
    fun replaceCoin(coin: Coin) {
        if (currentList.isEmpty()) return
        val list = mutableListOf<KAbsModel>()
        currentList.forEach {
            list += when (it) {
                is Coin -> coin
                else -> it
            }
        }
        submitList(list)
    }

    /**
     * Checked in this order. An item matching none of the types, or null from an out-of-range
     * position, gets TYPE_ROCKET.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is Rocket -> TYPE_ROCKET
            is RemainTask -> TYPE_TASK
            is TurnGameUiMeta -> TYPE_TURN_GAME
            is GameLobbyUiMeta -> TYPE_GAME_LOBBY
            is Coin -> TYPE_COIN
            else -> TYPE_ROCKET
        }
    }

    /**
     * Acts only when viewTag indexes a RemainTask in the current list, and then replaces every
     * RemainTask with task. With [Rocket, RemainTask], viewTag 1 swaps the task, while viewTag 0
     * or 5 returns without change.
     */
    fun replaceRemainTask(task: RemainTask, position: Int, viewTag: Int) {
        if (currentList.isEmpty() || viewTag >= currentList.size || viewTag < 0) return
        val onCheckMatchItem = currentList[viewTag]
        if (onCheckMatchItem !is RemainTask) return
        val list = mutableListOf<KAbsModel>()
        currentList.forEach {
            list += when (it) {
                is RemainTask -> task
                else -> it
            }
        }
        submitList(list)
    }

    /**
     * Uses the same copy-and-swap as replaceCoin for Rocket entries. The list is resubmitted
     * whenever it is non-empty.
     */
    fun replaceRocket(rocket: Rocket, position: Int, viewTag: Int) {
        if (currentList.isEmpty()) return
        val list = mutableListOf<KAbsModel>()
        currentList.forEach {
            list += when (it) {
                is Rocket -> rocket
                else -> it
            }
        }
        submitList(list)
    }

    /**
     * Drops all RemainTask entries and submits the rest in their original order; return@forEach
     * skips just the current element.
     */
    fun removeRemainTasks() {
        if (currentList.isEmpty()) return
        val list = mutableListOf<KAbsModel>()
        currentList.forEach {
            if (it is RemainTask) return@forEach
            list += it
        }
        submitList(list)
    }


}
