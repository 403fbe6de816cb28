package unnamed

import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightInfoMeta

/**
 * The PK fight records of the page, as PkListForwarder hands them on from PkInfoViewModel.
 */
class FightInfoViewModel : BaseViewModel() {
    val fightInfoList = MutableLiveData<List<PkFightInfoMeta>>()
}
