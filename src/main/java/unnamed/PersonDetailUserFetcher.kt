/*
 * Asks the profile relation service for the viewed user's profile, using the person view model's
 * scope and user id, and hands results to the given observer.
 */
package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.bae.profile.person.PersonDetailBindingHelper
import com.netease.bae.user.i.meta.Profile

class PersonDetailUserFetcher(private val host: PersonDetailBindingHelper) {

    fun fetchProfile(profileObserver: Observer<Resource<String, Profile>>) {
        // Throws ClassCastException if the helper's view model is not a PersonViewModel.
        val personDetailViewModel = host.getViewModel3<PersonViewModel>()
        val service =
            ServiceLocator.instance.getService(ProfileRelationService::class.java)
        // The request map sends source "center" together with the user id.
        service.fetchUser(personDetailViewModel.viewModelScope,
            host.host,
            mutableMapOf("userId" to personDetailViewModel.userId, "source" to "center"),
            profileObserver)
    }
}
