/*
 * Keeps the room's list of family administrators as LiveData and updates it from two inputs. Room
 * detail posted into roomDetailLive replaces the whole list, and admin chat messages add or remove
 * single members. The mediator is observed forever from construction until onCleared removes the
 * observer, which keeps it active so its room-detail source is forwarded even with no UI observer.
 * titleOf returns the same title LiveData for every session type.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.cloudmusic.live.demo.message.SetAdminMessage
import com.netease.cloudmusic.live.demo.room.onlineList.FamilyMemberDTO
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class FamilyAdminViewModel : BaseViewModel(), SessionTitleProvider {

    private val roomDetailLive = MutableLiveData<RoomEntryState>()
    private val titleLive = MutableLiveData<String>()

    private val familyMembers = MediatorLiveData<List<FamilyMemberDTO>?>()

    private val observer = Observer<List<FamilyMemberDTO>?> { onMembersChanged(it) }

    init {
        familyMembers.addSource(roomDetailLive) { bindRoomDetail(it) }
        familyMembers.observeForever(observer)
    }

    private fun onMembersChanged(it: List<FamilyMemberDTO>?) {


    }


    private fun updateMembers(list: List<FamilyMemberDTO>) {
        // Assigning value requires the main thread, so handleMessage must be called there.
        familyMembers.value = list
    }


    fun handleMessage(any: Any?) {
        // Messages of any other type, and subtypes other than the two below, are ignored.
        if (!(any is SetAdminMessage)) return

        val subType = any.subType

        // Appointing appends an entry for the target user, stamped with the current time and the
        // room number, or 0 when no room detail has arrived yet; it does not check whether the
        // user is already listed.
        if (subType == "appoint_sub_leader") {
            val targetUser = any.targetUser ?: return
            // Works on a copy, empty when there is no list yet, so the LiveData gets a new list
            // instead of a mutated one.
            val mutableList = familyMembers.value.orEmpty().toMutableList()

            mutableList.add(
                    FamilyMemberDTO(
                            targetUser.userId,
                            1,
                            System.currentTimeMillis(),
                            roomDetailLive.value?.detail?.liveRoomNo ?: 0L
                    )
            )
            updateMembers(mutableList.toList())
        } else if (subType == "dispose_sub_leader") {
            val targetUser = any.targetUser ?: return
            val mutableList = familyMembers.value.orEmpty().toMutableList()

            val indexToRemove =
                    mutableList.indexOfFirst { it.userId == targetUser.userId }

            if (indexToRemove != -1) {
                mutableList.removeAt(indexToRemove)
            }

            updateMembers(mutableList.toList())
        }


    }

    /**
     * A state without detail or admin records sets the list to null, discarding members added from
     * messages.
     */
    private fun bindRoomDetail(state: RoomEntryState) {
        val list = state.detail?.adminList?.records
        familyMembers.setValueOrPost(list)
    }


    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        return titleLive
    }

    override fun onCleared() {
        familyMembers.removeObserver(observer)

    }

    fun getFamilyMembers(): MediatorLiveData<List<FamilyMemberDTO>?> {
        return familyMembers
    }

    fun getRoomDetailLive(): MutableLiveData<RoomEntryState> {
        return roomDetailLive
    }

    fun getTitleLive(): MutableLiveData<String> {
        return titleLive
    }

    /**
     * Linear search by userId; false when the list is null or has no matching entry.
     */
    fun isFamilyMember(uid: String?): Boolean {
        return familyMembers.value?.find { it.userId == uid } != null
    }

    companion object Factory {
        fun obtain(activity: FragmentActivity): FamilyAdminViewModel {
            return ViewModelProvider(
                    ViewModelStoreHolder(0)
            ).get(
                    FamilyAdminViewModel::class.java
            )
        }

    }

}
