/*
 * Deletes a feed post from its detail page. deleteFeed starts the delete through a data source
 * scoped to the activity's lifecycle and watches the result with the activity as lifecycle owner.
 * On success it broadcasts the post's id to the feed event observers and then closes the activity.
 */
package com.netease.bae.feed.impl

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.bae.feed.impl.detail.vm.FeedDeleteDataSource
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.BaseDataObserver
import unnamed.EventObservers
import unnamed.FeedDetailService
import unnamed.Resource
import unnamed.ServiceFacade

class FeedDetailServiceImpl : FeedDetailService {

    override fun deleteFeed(activity: FragmentActivity, id: String) {
        // The data source runs in the activity's lifecycleScope, which is cancelled when the
        // activity is destroyed, so a delete still running at that point stops with the page.
        FeedDeleteDataSource(activity.lifecycleScope).deleteFeed(id).observeOnce(
            activity,
            object : BaseDataObserver<String, Any>(activity, true, 200L) {
                override fun onSuccess(el: Resource<String, Any>?) {
                    super.onSuccess(el)
                    // The same observer FeedImpl.deletePost hands out, so the lists drop the post.
                    ServiceFacade.get(IEventCenter::class.java)
                        .of(EventObservers::class.java)
                        .messageObserver
                        .post(id)
                    // The id is posted before finish(), so the broadcast goes out while the detail
                    // page still exists.
                    activity.finish()
                }
            })
    }
}
