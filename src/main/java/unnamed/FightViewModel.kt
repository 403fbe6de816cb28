package unnamed

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightAnimMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder

/**
 * The PK fight animation events shared by the fight list, the fight animation layer and the reward
 * animation: an attack to play, a fight effect that started, one that finished, and the signal to
 * hide the soldiers once no effect is left.
 */
class FightViewModel : BaseViewModel() {

    companion object {
        fun getInstance(): FightViewModel =
            ViewModelProvider(ViewModelStoreHolder(0)).get(FightViewModel::class.java)
    }

    private val groundFight = LifeLiveData<PkGroundFightMeta>()
    private val fightStart = LifeLiveData<PkFightAnimMeta>()
    private val itemFinish = LifeLiveData<PkFightAnimMeta>()
    private val hideSoldier = LifeLiveData<Boolean>()

    /**
     * The reward effect played where a fight effect finished.
     */
    val rewardAnimUrl = "https://cdn.example/pk/fight_reward.webp"

    fun groundFightLiveData(): LifeLiveData<PkGroundFightMeta> = groundFight

    fun fightStartLiveData(): LifeLiveData<PkFightAnimMeta> = fightStart

    fun itemFinishLiveData(): LifeLiveData<PkFightAnimMeta> = itemFinish

    fun hideSoldierLiveData(): LifeLiveData<Boolean> = hideSoldier

    /**
     * The least time in ms between two fight effects' starts, from the config; null leaves the
     * queue's default.
     */
    fun maxAnimCount(): Int? = (SimilarConfigs.get("global#pkFightAnimInterval", 100) as? Number)?.toInt()
}
