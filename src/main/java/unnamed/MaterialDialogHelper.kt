package unnamed

import android.content.Context
import com.afollestad.materialdialogs.h
import com.netease.cloudmusic.utils.DimensionUtils

class MaterialDialogHelper {
    companion object {
        fun create(context: Context): h.d {
            return createBuilder(context, true)
        }

        fun createBuilder(context: Context, autoDismiss: Boolean): h.d {
            return h.d(context).apply {
                val colorPrimary = com.afollestad.materialdialogs.util.a_2.i(context, android.R.attr.colorPrimary)
                F(colorPrimary)
                D(context.resources.getColor(ColorResources.black_100))
                j(context.resources.getColor(ColorResources.black_40))
                c(context.resources.getColor(ColorResources.white_100))
                v(colorPrimary)
                o(colorPrimary)
                s(colorPrimary)
                b(autoDismiss)
                z(if (DimensionUtils.isLandscape(context)) 0.5f else 0.77f)
            }
        }
    }
}
