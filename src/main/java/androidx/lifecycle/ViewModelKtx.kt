/*
 * Adds get helpers that fetch a ViewModel through ViewModelProvider, and a LifecycleOwner kept per
 * ViewModel under TAG_LIFECYCLE.
 */
package androidx.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

const val TAG_LIFECYCLE = "TAG_LIFECYCLE"

inline fun <reified VM : ViewModel> VMP<VM>.get(fragment: Fragment) =
    ViewModelProvider(fragment).get<VM>()

inline fun <reified VM : ViewModel> VMPA<VM>.get(activity: FragmentActivity) =
    ViewModelProvider(activity).get<VM>()

/**
 * Uses the host activity's store while the fragment is attached, and falls back to the fragment's
 * own store when activity is null.
 */
inline fun <reified VM : ViewModel> VMPA<VM>.get(fragment: Fragment) =
    fragment.activity?.let { ViewModelProvider(it).get<VM>() } ?: ViewModelProvider(fragment).get<VM>()

inline fun <reified VM : ViewModel> VMP<VM>.get(activity: FragmentActivity) =
    ViewModelProvider(activity).get<VM>()

inline fun <reified VM : ViewModel> VMPF<VM>.get(fragment: Fragment) =
    ViewModelProvider(fragment).get<VM>()

/**
 * The owner is created on first access and read back from the tag afterwards.
 */
val ViewModel.lifecycleOwner: LifecycleOwner
    get() = getTag(TAG_LIFECYCLE) as LifecycleOwner? ?: ViewModelLifecycleOwner().also {
        setTagIfAbsent(TAG_LIFECYCLE, it)
    }
