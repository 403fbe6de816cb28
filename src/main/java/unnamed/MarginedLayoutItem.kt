package unnamed

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * 封装 marginTop 的 [ViewBindingCard]。
 */
abstract class MarginedLayoutItem<B : ViewBinding>(
    context: FragmentActivity, marginTop: Int
) : ViewBindingCard<LinearLayout.LayoutParams, B>(context, MarginValues(marginTop = marginTop))
