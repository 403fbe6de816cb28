/*
 * Runs the collapsing toolbar on the person detail screen, fading it from transparent over the
 * header to opaque as the page scrolls. onMetaChanged is the entry point: it measures the toolbar
 * height, configures and installs the toolbar through the shared ImmersiveFragmentHelper, then
 * binds the edit and more buttons. onScroll turns the scroll offset into a 0 to 1 fraction.
 * updateTitleAlpha applies that fraction to the title, background, icons, elevation and status bar
 * holder. The last fraction is kept so that rebinding restores the same look.
 */
package com.netease.bae.profile.person.plugins

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.TitleToolbarLayoutBinding
import com.netease.bae.profile.person.PersonDetailFragment
import com.netease.bae.profile.person.operator.PersonMoreOperator
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.StatusBarUtils
import com.netease.cloudmusic.utils.TintDrawableHelper
import com.netease.cloudmusic.utils.setPaddingTop
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ColorResourceIds
import unnamed.DrawableResourceIds
import unnamed.HeatUpVariant
import unnamed.ImmersiveFragmentHelper
import unnamed.LayoutResourceIds
import unnamed.PersonViewModel
import unnamed.RoomType
import unnamed.ToolbarController
import unnamed.ViewHost

class PersonDetailToolbarPlugin(
    locator: ViewHost,
    val host: Fragment,
    private val immersHelper: ImmersiveFragmentHelper<PersonDetailFragment, ToolbarController<PersonDetailFragment>>
) : PluginBase<TitleToolbarLayoutBinding, Any>(locator, host) {

    /**
     * Scoped to the activity, so this shares the PersonViewModel instance used by
     * PersonMoreOperator and other holders in the same activity. It throws if first read before
     * the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(host.requireActivity()).get(PersonViewModel::class.java)
    }
    /**
     * Refreshed on each onMetaChanged and read by onScroll. It stays 0 until the first meta
     * arrives.
     */
    private var topBarHeight : Int = 0
    private var scrollFraction = 0f
    private var nickname = ""
    /**
     * Records which parent has already been heightened by the status bar height. Since
     * setupToolbar runs on every meta change, without this the parent would grow again on each
     * call.
     */
    private var grownParent: ConstraintLayout? = null

    private fun setupToolbar() {
        // The cast throws if the host is not a PersonDetailFragment.
        val personDetail = host as PersonDetailFragment
        val p = ToolbarController<PersonDetailFragment>(personDetail)

        p.apply {
            statusBarHeight = ContextCompat.getColor(host.requireContext(), ColorResourceIds.b_100)
            backgroundColor = 0
            contentOffset = -1
            backIconRes = DrawableResourceIds.ic_common_back
            backDrawable = ColorDrawable(-1).apply {
                alpha = 0
            } //全透明
            ColorDrawable(-1).apply {
                alpha = 0
            }
            foregroundDrawable = backDrawable
        }

        // A separate back drawable is used as the navigation icon, marked auto-mirrored so it
        // flips in right-to-left layouts.
        val backDrawable = ContextCompat.getDrawable(host.requireContext(), DrawableResourceIds.ic_common_back)
        backDrawable?.isAutoMirrored = true
        immersHelper.bindView(p, personDetail.getBindingHelper()?.rootView)
        // Setup stops here if the helper produced no toolbar or the activity is not an
        // AppCompatActivity. The parent height and padding are then left unchanged.
        val toolbar = immersHelper.toolbar ?: return
        toolbar.title = ""
        val activity = (personDetail.activity as? AppCompatActivity) ?: return
        toolbar.navigationIcon = backDrawable
        activity.setSupportActionBar(toolbar)
        // Back finishes the activity unless it is already finishing.
        toolbar.setNavigationOnClickListener {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)
        ((toolbar.parent as? ConstraintLayout)?.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            if (grownParent !== toolbar.parent) {
                it.height = it.height + statusBarHeight
                grownParent = toolbar.parent as? ConstraintLayout
            }
            (toolbar.parent as? ConstraintLayout)?.layoutParams = it
            (toolbar.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                toolbar.layoutParams = lp
                // The toolbar is pinned to all four sides of its taller parent, and this padding
                // pushes its content below the status bar.
                toolbar.setPaddingTop(statusBarHeight)
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutResourceIds.layout_person_detail_toolbar
    }

    private fun bindViews() {
        val binding = binding ?: return
        binding.left.setImageResource(
            when(HeatUpVariant.variant) {
                RoomType.VEST -> DrawableResourceIds.similar_profile_edit_white
                else -> DrawableResourceIds.profile_edit_white
            }
        )
        binding.right.setImageResource(DrawableResourceIds.profile_more_white)
        // The edit button shows only on the signed-in user's own profile; the more button shows
        // only on other users' profiles.
        if (viewModel.userId == Session.userId) {
            binding.right.visibility = View.GONE
            binding.left.visibility = View.VISIBLE
        } else {
            binding.right.visibility = View.VISIBLE
            binding.left.visibility = View.GONE
        }

        binding.left.setOnClickListener {
            host.context?.let {
                KRouter.route(UriRequest(it, WebUrlResolver.resolveMappedUrl("rn_profile")))
            }
        }
        // A new operator is created on each bind and captured by the click listener.
        val personOperator = PersonMoreOperator(
            host
        )
        binding.right.setOnClickListener {
            personOperator.showMoreMenu(
                viewModel,
                binding.right
            )
        }
        // Setting the images above resets them to their light variants. Reapplying the saved
        // fraction restores the icons that match the current scroll position.
        updateTitleAlpha(scrollFraction)
    }

    /**
     * Order matters: topBarHeight must be set before any later onScroll, and the toolbar must
     * exist before bindViews tints it.
     */
    override fun onMetaChanged(meta: Any, changed: Boolean) {
        super.onMetaChanged(meta, changed)
        topBarHeight = StatusBarUtils.getToolBarAndStatusBarHeight(host.context)
        setupToolbar()
        bindViews()
    }

    /**
     * With range 1000 and topBarHeight 200, offsets below 600 give 0 and offsets above 800 give 1.
     * Between them the fraction is (offset − 600) / 200, so an offset of 700 gives 0.5.
     */
    fun onScroll(currentOffset: Int, range: Int) {
        scrollFraction = if (currentOffset < range * 0.6) {
            0f
        } else {
            if (currentOffset > range - topBarHeight) {
                1f
            } else {
                ((currentOffset * 1F - range * 0.6) / (range - topBarHeight - range * 0.6)).toFloat()
            }
        }
        updateTitleAlpha(scrollFraction)
    }

    /**
     * The fraction maps linearly to alpha 0–255. The toolbar background must be a ColorDrawable,
     * or the cast throws.
     */
    private fun updateTitleAlpha(fraction: Float) {
        val binding = binding ?: return
        val toolbar = binding.toolbar
        val alpha = (fraction * 255).toInt()
        toolbar.setTitleTextColor(ColorUtils.setAlphaComponent(0x222222, alpha))
        (toolbar.background as ColorDrawable).alpha = alpha
        // Dark grey is laid over white with complementary alphas. At fraction 0 the back icon is
        // white, at 1 it is dark grey, and in between it is a blend.
        val backIconColor = ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(0x222222, alpha),
            ColorUtils.setAlphaComponent(0xFFFFFF, (255 * (1 - fraction)).toInt())
        )
        TintDrawableHelper.configDrawableTheme(toolbar.navigationIcon, backIconColor)
        // Icons switch from light to dark at fraction 0.5, and the toolbar gains elevation at the
        // same point.
        if (binding.left.visibility == View.VISIBLE) {
            if (fraction < 0.5f) {
                binding.left.setImageResource(
                    when(HeatUpVariant.variant) {
                        RoomType.VEST -> DrawableResourceIds.similar_profile_edit_white
                        else -> DrawableResourceIds.profile_edit_white
                    }
                )
                toolbar.elevation = 0f
            } else {
                binding.left.setImageResource(
                    when(HeatUpVariant.isHeatUp) {
                        true -> DrawableResourceIds.profile_edit_dark
                        else -> DrawableResourceIds.profile_similar_edit_dark
                    }
                )
                toolbar.elevation = 1f
            }
        }
        if (binding.right.visibility == View.VISIBLE) {
            binding.right.setImageResource(
                if (fraction < 0.5f) {
                    DrawableResourceIds.profile_more_white
                } else {
                    DrawableResourceIds.profile_more_dark
                }
            )
        }
        // The title appears together with the dark icons, at fraction 0.5 and above.
        binding.title.visibility = if (fraction >= 0.5f) View.VISIBLE else View.GONE
        // The status bar holder's background fades in step with the toolbar, using the same alpha.
        immersHelper.statusBarHolder?.let { it.background.setAlpha(alpha) }
    }

    /**
     * If the binding is not created yet, the name is stored but not displayed. Only a later call
     * to this method writes it to the title.
     */
    fun setNickname(name: String) {
        nickname = name
        binding?.title?.text = nickname
    }

}
