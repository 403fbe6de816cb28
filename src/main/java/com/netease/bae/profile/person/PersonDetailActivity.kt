/*
 * Hosts a person's profile page. It fills its fields from the launching intent, forwards them
 * unchanged to a PersonDetailFragment, and adds an own-profile flag to its view logs.
 */
package com.netease.bae.profile.person

import android.os.Bundle
import androidx.core.os.bundleOf
import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.UserBase
import unnamed.ActivityToolbarPlugin
import unnamed.BILogEvent
import unnamed.LayoutRes5
import unnamed.ProfileSource
import unnamed.ViewIdConstants

class PersonDetailActivity : ActivityBase() {
    companion object {
        /**
         * The same key strings are used as intent extra names and as fragment argument keys.
         */
        const val PARAM_USER = "userId"
        const val PARAM_SOURCE = "profile_source"
        const val PARAM_GODDESS_ANSWER = "goddess_answer"

        const val EXTRA_AVATAR = "avatar"
        const val EXTRA_PROFILE = "profile"
    }

    @JvmField var userId: String? = ""

    @JvmField
    var profileSource: Int = ProfileSource.Normal.value

    @JvmField
    var goddessAnswer: Boolean = false

    @JvmField
    var avatar: String? = null

    @JvmField
    var profile: UserBase? = null

    /**
     * Switches off immersive mode, hides the toolbar and clears the background, leaving layout to
     * the fragment.
     */
    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setImmersiveEnabled(false)
            setToolbarVisible(false)

            setBackground(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the bundle is built; otherwise the fragment receives the field defaults
        // instead of the intent's values.
        KRouter.inject(this)

        setContentView(LayoutRes5.activity_person_detail)

        val bundle = bundleOf(
            PARAM_USER to userId,
            PARAM_SOURCE to profileSource,
            PARAM_GODDESS_ANSWER to goddessAnswer,
            EXTRA_AVATAR to avatar,
            EXTRA_PROFILE to profile
        )

        val personFragment = PersonDetailFragment()
        personFragment.arguments = bundle
        // replace swaps out whatever fragment already occupies the container, so only one profile
        // fragment is placed there by this call.
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIdConstants.fragmentContainer, personFragment)
            .commit()
    }

    /**
     * Tags both start and end view logs with ismine, which is "y" only when Session.userId equals
     * userId and "n" otherwise, including when userId is null.
     */
    override fun onExtraViewLog(logEvent: BILogEvent, startLog: Boolean) {
        super.onExtraViewLog(logEvent, startLog)
        logEvent.appendBIResource(resourceId = getMineFlag(), resourceType = "ismine")
    }

    private fun getMineFlag(): String {
        return if (Session.userId == userId) "y" else "n"
    }

    override fun enableEnhancedImpress(): Boolean {
        return true
    }

    /**
     * Start and end view events get separate fixed ids.
     */
    override fun getId(startLog: Boolean): String {
        return if (startLog) "26.P26.S000.M000.K0000.4109" else "26.P26.S000.M000.K0000.4148"
    }
}
