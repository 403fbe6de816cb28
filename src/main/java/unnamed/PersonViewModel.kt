/*
 * Holds the state of a person's profile page and turns it into an ordered list of items. The
 * caller fills the public fields (profile, userBase, albums, roomAndLivingInfo, events) and then
 * calls buildItems. buildItems adds a base-info item, two tag sections, an info item, a photo
 * item, an optional party item and the events, using empty placeholders where data is missing, and
 * sorts the result by view type. The bottom plugin's focus status is exposed read-only through
 * bottomType and changed only through updateBottomType.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.bae.feed.FeedsInterface
import com.netease.bae.profile.person.meta.AlbumRecord
import com.netease.bae.profile.person.meta.IPersonItem
import com.netease.bae.profile.person.meta.PageKey
import com.netease.bae.profile.person.meta.PersonEvent
import com.netease.bae.profile.person.meta.PersonParty
import com.netease.bae.profile.person.meta.PersonPhoto
import com.netease.bae.profile.person.meta.PersonTags
import com.netease.bae.profile.person.meta.PersonUserBase
import com.netease.bae.profile.person.meta.PersonUserInfo
import com.netease.bae.profile.person.plugins.bottom.PersonBottomPlugin
import com.netease.bae.profile.person.vm.PersonItemListingSource
import com.netease.bae.profile.person.vm.UserInLivingInfo
import com.netease.bae.profile.person.vm.UserRoomAndInLivingInfo
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase

class PersonViewModel : ListingViewModel<String, IPersonItem>() {

    var userBase: UserBase? = null
    var profile: Profile? = null
    var albums: List<AlbumRecord>? = null
    var roomAndLivingInfo: UserRoomAndInLivingInfo? = null
    var events: List<PersonEvent>? = null
    var isExpanded = false
    var userId = ""
    /**
     * Compared against ProfileSource.MaskCovered to decide whether the base info and the photos
     * render in covered mode.
     */
    var displayMode: Int = ProfileSource.Normal.value

    /**
     * Private backing LiveData; other code observes bottomType and writes through
     * updateBottomType.
     */
    private val bottomTypeData = MutableLiveData<PersonBottomPlugin.FocusStatus>()
    val bottomType: LiveData<PersonBottomPlugin.FocusStatus> = bottomTypeData

    val feedsService = ServiceLocator.instance.getService(FeedsInterface::class.java)

    /**
     * Reads the fields at call time and, as a side effect, replaces events with clones carrying
     * the current profile.
     */
    fun buildItems(context: Context): List<IPersonItem> {
        val items = mutableListOf<IPersonItem>()

        val gotProfile = profile
        var livingInfo: UserInLivingInfo? = null
        // With a profile, real data drives the base item and the tag sections; the living info
        // still comes from roomAndLivingInfo.
        if (gotProfile != null) {
            val userInfo = gotProfile.userBase
            val userExtra = gotProfile.userInfo
            val location = gotProfile.location
            val loginStatus = gotProfile.loginStatus
            val userLevel = gotProfile.userLevel
            val family = gotProfile.family
            livingInfo = roomAndLivingInfo?.livingInfo
            val medalImageUrl = gotProfile.medalImageUrl
            items.add(PersonUserBase(userInfo, userExtra, location, loginStatus, userLevel, family, livingInfo, medalImageUrl, gotProfile.showRealMan, displayMode == ProfileSource.MaskCovered.value, gotProfile.noble))

            val tags = gotProfile.taggingUserInfo
            // The two tag sections share the PersonTags type and differ only by viewType, which
            // decides where they land after sorting.
            PersonTags(tags?.myTag, context.getString(StringResourceIds3.common_tags), WebUrlResolver.instance.resolveMappedUrl("rn_editLabel")).let {
                it.viewType = PageKey.Tag
                items.add(it)
            }

            PersonTags(tags?.hobby, context.getString(StringResourceIds3.mineProfile_interests), WebUrlResolver.instance.resolveMappedUrl("rn_editHobbies")).let {
                it.viewType = PageKey.Habbis
                items.add(it)
            }

            items.add(PersonUserInfo(gotProfile.userInfo))
        } else {
            // Without a profile but with a userBase, only the base user and the living info are
            // filled, and the real-person flag is false.
            if (userBase != null) {
                livingInfo = roomAndLivingInfo?.livingInfo
                items.add(PersonUserBase(userBase, null, null, null, null, null, livingInfo, null, false, displayMode == ProfileSource.MaskCovered.value, null))
            } else {
                items.add(PersonUserBase())
            }
            // These placeholders keep the same set of sections present before the data arrives.
            items.add(PersonTags(null, "").apply { viewType = PageKey.Tag })
            items.add(PersonTags(null, "").apply { viewType = PageKey.Habbis })
            items.add(PersonUserInfo())
        }

        val gotPhoto = albums
        if (gotPhoto != null) {
            items.add(PersonPhoto(gotPhoto, displayMode == ProfileSource.MaskCovered.value))
        } else {
            // With no albums, the owner's own page gets one empty album record and another user's
            // page gets none; the mask flag is false in both cases.
            items.add(PersonPhoto(if (userId == Session.instance.userId) listOf(AlbumRecord.empty()) else listOf(), false))
        }

        val room = roomAndLivingInfo
        if (room != null) {
            // When room info is loaded but myRoom is null, no party item is added, whereas missing
            // room info adds an empty placeholder.
            if (room.myRoom != null) {
                // Title choice: your own page uses the my-family string, a female profile uses
                // hers, and anything else, including a missing profile, uses his.
                val text = context.resources.getString(when {
                    userId == Session.instance.userId -> StringResourceIds3.chatRoom_myFamily
                    gotProfile?.isFemale == true -> StringResourceIds3.chatRoom_herFamily
                    else -> StringResourceIds3.chatRoom_hisFamily
                })
                items.add(PersonParty(text, room.myRoom, userId))
            }
        } else {
            items.add(PersonParty("", null, ""))
        }

        events?.let {
            if (it.isNotEmpty()) {
                // Each event is cloned and tagged with the current profile, and the clones replace
                // events, so the next call clones these tagged copies.
                val tmpEvents = mutableListOf<PersonEvent>()
                it.forEach { event ->
                    val tmp = event.clone()
                    tmp.profile = profile
                    tmpEvents.add(tmp)
                }
                events = tmpEvents
                items.addAll(tmpEvents)
            }
        }

        // Layout order comes from the view type index, not from insertion order; sortedWith is
        // stable, so items with equal indexes keep the order they were added in.
        return items.sortedWith(PersonItemComparator())
    }

    /**
     * The listing source is bound to viewModelScope, so its work is cancelled when the ViewModel
     * is cleared.
     */
    override fun createListingFactory(): ListingRepository<String, IPersonItem> {
        return PersonItemListingSource(viewModelScope)
    }

    fun updateBottomType(type: PersonBottomPlugin.FocusStatus) {
        // Setting value must happen on the main thread.
        bottomTypeData.value = type
    }
}
