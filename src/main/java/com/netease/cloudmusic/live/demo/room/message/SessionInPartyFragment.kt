/*
 * Hosts a session list fragment from MatchFloatingHost and opens a party message detail screen
 * when a session event arrives. onCreateView first adds the list as a child fragment, then
 * subscribes to the song observer from ObserverHub through the event center, and returns the
 * inflated page. Each event passes through onSessionEvent, which records its accId in sessionId
 * and, when that is present, starts PartyMessageDetailActivity with the user's profile.
 */
package com.netease.cloudmusic.live.demo.room.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.demo.databinding.SessionInPartyBinding
import com.netease.live.im.contact.list.IContactList
import unnamed.MatchFloatingHost
import unnamed.MiniSingleSession
import unnamed.ObserverHub
import unnamed.ServiceLocator
import unnamed.ViewIds5

class SessionInPartyFragment : Fragment() {
    /**
     * Inflated with no parent from context, so it must first be read only while the fragment is
     * attached, as onCreateView does.
     */
    private val bindingLazy = lazy {
        SessionInPartyBinding.inflate(LayoutInflater.from(context))
    }

    private val binding by bindingLazy

    private var sessionFragment: Fragment? = null

    private val contactListLazy  = lazy {
        ServiceLocator.getService(IContactList::class.java)
    }

    private val contactList by contactListLazy


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val locator = ServiceLocator

        sessionFragment = locator.getService(MatchFloatingHost::class.java)
            .sessionListFragment()


        // Added through childFragmentManager, so the list's lifecycle follows this fragment's.
        childFragmentManager.beginTransaction()
            .add(ViewIds5.chatFragment, sessionFragment!!)
            .commit()

        // Bound to viewLifecycleOwner, so events stop arriving once this fragment's view is
        // destroyed.
        locator.getService(IEventCenter::class.java)
            .of(ObserverHub::class.java)
            .getSongObserver()
            .observeNoSticky(viewLifecycleOwner, Observer { session ->
                onSessionEvent(session)
            })


        // the binding's field named root is the list's container; the page is the binding's root view
        return binding.getRoot()
    }

    private var sessionId: String? = null

    private fun onSessionEvent(session: MiniSingleSession?) {
        // A null event is ignored and leaves the previous sessionId in place.
        session ?: return
        val profile = Profile.ofUid(session.userId)
            .userBase
        val sessionId = session.accId
        // Stored before the null check, so an event whose accId is null clears the previous
        // sessionId and opens nothing.
        this.sessionId = sessionId
        sessionId ?: return
        PartyMessageDetailActivity.start(
            requireContext(),
            sessionId,
            profile,
            session.isMaskMatch,
            session.uncover,
            session.chats,
            session.targetUncover
        )
    }

}
