/*
 * Builds the feed section of a person page from the user's feed. fetchFeeds launches a coroutine
 * on the host's lifecycleScope and requests the feed through the FeedsInterface service, using the
 * view model's scope and userId. It observes the result with the host as lifecycle owner. Each
 * delivery rebuilds viewmodel.events from scratch and then submits viewmodel.buildItems(context)
 * to the adapter, so events must be assigned before the items are built.
 */
package com.netease.bae.profile.person.plugins.other

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.netease.bae.feed.FeedsInterface
import com.netease.bae.feed.meta.FeedContentWithCount
import com.netease.bae.profile.person.PersonClickLogger
import com.netease.bae.profile.person.PersonDetailBindingHelper
import com.netease.bae.profile.person.meta.PageKey
import com.netease.bae.profile.person.meta.PersonEvent
import com.netease.bae.user.i.Session
import kotlinx.coroutines.launch
import unnamed.IoDispatcher
import unnamed.PersonViewModel
import unnamed.ResultObserver2
import unnamed.ServiceLocator

class FeedFetcher(
    private val host: PersonDetailBindingHelper,
    private val adapter: PersonClickLogger
) {
    fun fetchFeeds() {
        (host.getViewModel3<PersonViewModel>()).let {viewmodel->
            host.host.lifecycleScope.launch(IoDispatcher.main().immediate) {
                // Without a context the coroutine ends here, so nothing is requested and the shown
                // list stays as it was.
                val context = host.host.context ?: return@launch
                val fi = ServiceLocator.instance.getService(FeedsInterface::class.java)
                // A null result skips observe, leaving the current events untouched.
                fi.getUserFeed(
                    scope = viewmodel.viewModelScope,
                    uid = viewmodel.userId
                )?.observe(host.host, object : ResultObserver2<Int, FeedContentWithCount>(){
                    // With feeds, the list is a title holding the total count, one Event item per
                    // feed, and a "more" item when that count exceeds 2. For example, count 5 with
                    // 2 feeds gives 4 items, and count 2 gives no "more". An empty feed gives a
                    // title with 0 plus an empty item on the viewer's own page, and an empty list
                    // elsewhere, which still replaces the old events.
                    override fun onData(code: Int, eventsWithCount: FeedContentWithCount) {
                        val events = eventsWithCount.feeds
                        val currentDllList = ArrayList<PersonEvent>()

                        if (events.isNotEmpty()) {
                            val titleEvent = PersonEvent.title(eventsWithCount.count)
                            currentDllList.add(titleEvent)


                            val eventsPersonList = events.map {
                                PersonEvent(event = it).apply {
                                    viewType = PageKey.Event
                                }
                            }
                            currentDllList.addAll(eventsPersonList)
                            // This compares the total count from the server, not events.size.
                            if (eventsWithCount.count > 2) {
                                currentDllList.add(PersonEvent.more())
                            }
                        } else if (viewmodel.userId == Session.instance.userId) {
                            val titleEvent = PersonEvent.title(0)
                            currentDllList.add(titleEvent)
                            currentDllList.add(PersonEvent.empty())
                        }

                        viewmodel.events = currentDllList
                        adapter.submitList(viewmodel.buildItems(context))
                    }
                })
            }
        }
    }

    /**
     * Exposes the helper this fetcher was built with.
     */
    fun getHost() = host
}
