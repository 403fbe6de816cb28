/*
 * Activity that hosts a user's feed page. Before super.onCreate it fills userId and nickname from
 * the intent. It then decides whether the page belongs to the signed-in user, builds the toolbar
 * and header views, and adds a FeedsPersonalFragment that receives the same userId. Publish events
 * with source 3 go to the fragment and mark the activity result as successful. A red-dot count
 * feed drives the notification badge, but only on the user's own page. The notification button
 * routes to a Flutter or native page. The publish button routes to the publish screen only for the
 * owner.
 */
package com.netease.bae.feed.impl.personal

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import biz.flutter.IFlutterService
import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.FeedsInterface
import com.netease.bae.feed.impl.databinding.PersonalFeedsActivityBinding
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.StatusBarUtils
import unnamed.ActivityToolbarPlugin
import unnamed.NumberFormatUtils
import unnamed.EventObservers
import unnamed.FeedPublishEvent
import unnamed.FeedsRedDotManager
import unnamed.Logger3
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.RouterHelper
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.StringResourceIds
import unnamed.ViewIds2

class PersonalFeedsActivity : ActivityBase() {

    /**
     * Set from the "userId" intent extra by the generated injector. It is also handed to the
     * fragment as its argument.
     */
    @JvmField
    var userId: String? = null

    @JvmField
    var nickname: String? = null

    private var isSelf: Boolean = false

    private lateinit var binding: PersonalFeedsActivityBinding

    private lateinit var personalFragment: FeedsPersonalFragment

    /**
     * Lazy, so the event service is looked up on first use, which is when onCreate registers the
     * publish observer.
     */
    private val eventCenterLazy = lazy { ServiceLocator.instance.getService(IEventCenter::class.java).of(EventObservers::class.java) }

    private val eventCenter: EventObservers get() = eventCenterLazy.value

    /**
     * Null events are ignored. So are events whose source is not 3, which is the same "source"
     * extra the publish button puts on its route.
     */
    private val postResultObserver = Observer<FeedPublishEvent?> {
        if (it == null) {
            return@Observer
        }
        if (it.source != 3) {
            return@Observer
        }

        val result = it.data
        // This relies on personalFragment, a lateinit field, having been assigned in onCreate.
        personalFragment.onFeedsPostResult(result)

        val resultIntent = Intent().apply {
            putExtra("operate_success", true)
        }
        // Tells the caller through the result intent that a post was made from this page.
        setResult(RESULT_OK, resultIntent)
    }

    private val clickListener = View.OnClickListener {
        when(it.id) {
            ViewIds2.notify_personal_feeds -> {
                // The unread count is cleared before the notification page opens.
                FeedsRedDotManager.clearNotifyCount()
                KRouter.route(RouteRequest(this,
                    if (ServiceLocator.instance.getService(IFlutterService::class.java).canOpenFlutter()) {
                        RouteParamUtils.buildPathUri(listOf("f/feedsNotification"))
                    } else {
                        RouteParamUtils.buildPathUri(listOf("timeline/notifications"))
                    }).apply {
                    putExtra("pageName", "notification")
                })
            }
            ViewIds2.post_personal_feeds -> {
                // Only the owner may publish. On someone else's page the click does nothing.
                if (!isSelf) {
                    return@OnClickListener
                }
                RouteRequest(
                    it.context,
                    RouteParamUtils.buildPathUri(listOf("timeline/publish"))
                ).apply {
                    putExtra("source", 3)
                }.navigate(KRouter)
            }
        }
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setTransparentStatusBar(false)
            setToolbarVisible(false)
            setStatusBarDarkFont(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before isSelf is computed below, because userId and nickname are only
        // filled here.
        RouterHelper.inject(this)
        super.onCreate(savedInstanceState)
        binding = PersonalFeedsActivityBinding.inflate(LayoutInflater.from(this))
        binding.root.let {
            val paddingStatusbarHeight = StatusBarUtils.getStatusBarHeight(this)
            // The status bar height becomes the root's top padding, so content sits below the
            // status bar once full screen is applied.
            it.setPadding(it.paddingLeft, paddingStatusbarHeight, it.paddingRight, it.paddingBottom)
        }
        setContentView(binding.root)
        immersiveHelper?.applyFullScreen()
        immersiveHelper?.setStatusBarVisible(true)
        // isSelf has to be set before initToolbar, initViews and the red-dot observer, which all
        // read it.
        isSelf = userId == Session.instance.getUserId()
        eventCenter.giftObserver.observeNoSticky(this, postResultObserver)
        initToolbar()
        initViews()

        personalFragment = FeedsPersonalFragment()
        val bundle = Bundle().apply {
            putString("userId", userId)
        }
        personalFragment.arguments = bundle
        // The commit is allowed to lose state, so a commit after the state is saved does not
        // throw.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds2.fragment_personal_feeds, personalFragment).commitAllowingStateLoss()

        val feedsInterface = ServiceFacade.get(FeedsInterface::class.java)
        // A null meta or count falls back to 0, which hides the badge.
        feedsInterface.getFeedsRedDotMeta()?.observe(this) {
            Logger3.e("reddot", "reddot personal ${it?.redDotCount}")
            if (isSelf) {
                showRedDot(it?.redDotCount ?: 0)
            }
        }
    }

    private fun initToolbar() {
        if (isSelf) {
            setTitle(StringResourceIds.feeds_myDynamic)
        } else {
            // The title is formatted with the nickname extra, which may be null.
            title = getString(StringResourceIds.feeds_personalDynamic, nickname)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initViews() {
        // The right-side controls and the back image are visible only on the owner's page.
        binding.rightContainer.visibility = if (isSelf) View.VISIBLE else View.GONE
        binding.backImage.visibility = if (!isSelf) View.GONE else View.VISIBLE
        binding.setClickListener(this.clickListener)

        binding.messageBubble.applyBubbleStyle()
        binding.messageBubble.setBadgeMargin(DimensionUtils.dpToPx(17f), DimensionUtils.dpToPx(2f))
        binding.messageBubble.setDotSize(DimensionUtils.dpToPx(14f))
        binding.messageBubble.setBadgePosition(1)
        // The badge starts hidden until the red-dot observer reports a count.
        binding.messageBubble.hide()
    }

    private fun showRedDot(count: Int){
        val formattedCount = NumberFormatUtils.formatCountSafe(count.toLong())
        // A count of 0 or less hides the badge, whatever the formatter returns. For example, count
        // 5 shows the badge only if the formatter returns non-empty text for 5.
        if(TextUtils.isEmpty(formattedCount) || count <= 0){
            binding.messageBubble.hide()
        }else{
            binding.messageBubble.show()
            binding.messageBubble.text = formattedCount
        }
    }
}
