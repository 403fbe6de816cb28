package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.utils.getFragmentActivity

/**
 * The FragmentActivity that this view's context stands for, or null when it is not in one.
 */
fun View.findActivity(): FragmentActivity? = context.getFragmentActivity()
