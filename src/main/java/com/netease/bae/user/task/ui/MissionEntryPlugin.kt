/*
 * Shows a mission entry on a host fragment: a progress bar, a reward total and an animated
 * background, and a tap opens MissionDialog. It shares the activity-scoped MissionViewModel and,
 * unless all missions are finished at construction, shows or hides itself on every missions
 * emission. It reloads the missions when the host resumes and whenever a session notification of
 * the observed type arrives. bindMeta plays an intro animation once, then switches to the looping
 * entry image.
 */
package com.netease.bae.user.task.ui

import android.graphics.drawable.Drawable
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.ui.BindingAdapters
import com.netease.bae.user.databinding.LayoutMissionEntryBinding
import com.netease.bae.user.task.meta.Mission
import com.netease.bae.user.task.vm.MissionViewModel
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.attach
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage
import unnamed.ImageRequest2
import unnamed.LayoutRes6
import unnamed.RouterHelper
import unnamed.ServiceLocator
import unnamed.ViewHost
import unnamed.WeakContextTarget

class MissionEntryPlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<LayoutMissionEntryBinding, List<Mission>>(locator, host) {

    /** The intro animation is played on the first bind only. */
    private var introPlayed = false

    /**
     * If isAllFinished is already true here, no observers are registered, so this plugin never
     * shows or refreshes for the host's lifetime.
     */
    init {
        val vm = ViewModelProvider(host.requireActivity())
            .get(MissionViewModel::class.java)
        if (!vm.isAllFinished) {
            vm.missions.observe(host.viewLifecycleOwner) { onMissionsChanged(this, vm, it) }
            // Each time the host page resumes, the missions are reloaded.
            host.viewLifecycleOwner.attach(onResume = { vm.refresh() })
            ServiceLocator.getService(ISessionService::class.java).getNtf()
                .observeMessage(3201)
                .observe(host.viewLifecycleOwner) { onNtfMessage(vm, it) }
        }
    }

    override fun bindMeta(meta: List<Mission>, changed: Boolean) {
        super.bindMeta(meta, changed)
        val m = meta
        // Skip binding while the content view is not inflated, or with no missions to sum.
        val binding = getBinding() ?: return
        // Returning here leaves introPlayed false, so the intro waits for the first non-empty
        // bind.
        if (m.isEmpty()) return
        val firstBind = !introPlayed
        introPlayed = true

        // Sums rewardWorth over unfinished missions only; for a finished mission of 10 and an
        // unfinished one of 30, worth is 30 and totalWorth 40, so the progress is 75.
        val worth = m.fold(0f) { acc, mission ->
            if (!mission.isFinished()) {
                acc + mission.rewardWorth
            } else {
                acc
            }
        }
        val totalWorth = m.fold(0f) { acc, mission -> acc + mission.rewardWorth }
        binding.progressBar.progress = (worth / totalWorth * 100).toInt()
        // Drops the decimal part for whole totals: 40.0 shows as "40" plus the unit, and 12.5
        // shows as "12.5". The unit always comes from the first mission.
        binding.rewardText.text = if (totalWorth.toLong().toFloat() == totalWorth) {
            "${totalWorth.toLong()}${m[0].rewardUnit}"
        } else {
            "$totalWorth${m[0].rewardUnit}"
        }
        // Set again on every bind; each call replaces the previous listener.
        binding.root.setOnClickListener { onEntryClick(this, it) }
        if (firstBind) {
            // The intro image is loaded only once per plugin; later binds take the else branch.
            DittoManager.getInstance().load(
                ImageRequest2.of(7)
                    .url("https://p1.baecdn.com/s3-apsoutheast1-online-gmoyisimg/obj/w5zDlMKVw6TCmj3DjcOh/1907617535/bcdd/202111310111/backgroundmissionenter60.webp")
                    .withCallback(object :
                        WeakContextTarget(binding.root.context) {
                        override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
                            // Only an animated result is shown; any other drawable leaves
                            // backgroundImage untouched.
                            if (drawable is AnimatedDrawableWrapper) {
                                drawable.setStopOnLoop(false)
                                drawable.setAnimatorListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        // When the intro ends, the view switches to the same entry
                                        // animation that later binds set directly.
                                        BindingAdapters.setAnimSrc(
                                            binding.backgroundImage,
                                            "https://p1.baecdn.com/s3-apsoutheast1-online-gmoyisimg/obj/w5zDlMKVw6TCmj3DjcOh/1907616956/5337/202111310258/backgroundmissionentry60.webp"
                                        )
                                    }
                                })
                                binding.backgroundImage.setImageDrawable(drawable)
                                drawable.start()
                            }
                        }
                    })
            )
        } else {
            BindingAdapters.setAnimSrc(
                binding.backgroundImage,
                "https://p1.baecdn.com/s3-apsoutheast1-online-gmoyisimg/obj/w5zDlMKVw6TCmj3DjcOh/1907616956/5337/202111310258/backgroundmissionentry60.webp"
            )
        }
    }

    companion object {
        private fun onMissionsChanged(
            plugin: MissionEntryPlugin,
            vm: MissionViewModel,
            it: List<Mission>?
        ) {
            // Shown only when a list arrived and finishedFlag is set; a null list or an unset flag
            // hides the entry.
            if (it != null && vm.finishedFlag) plugin.show(it) else plugin.hide(it)
        }

        /**
         * The message content is not read; any notification on this stream just triggers a reload.
         */
        private fun onNtfMessage(vm: MissionViewModel, it: NtfMessage) {
            vm.refresh()
        }

        private fun onEntryClick(plugin: MissionEntryPlugin, it: View?) {
            // A detached host has no activity, so the tap is ignored instead of showing the
            // dialog.
            plugin.host.activity?.let {
                RouterHelper.show(it, MissionDialog::class.java)
            }
        }
    }

    override fun getLayoutId(): Int = LayoutRes6.layout_mission_entry
}
