/*
 * Builds MaterialDialog builders with one shared look: the theme's primary color for widgets and
 * all three buttons, and fixed resource colors for title, content and background.
 */
package unnamed

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.util.DialogUtils
import com.netease.cloudmusic.utils.DimensionUtils

class MaterialDialogHelper {
    companion object {
        fun create(context: Context): MaterialDialog.Builder {
            // create always auto-dismisses; use createBuilder with false to keep the dialog open
            // after a button press.
            return createBuilder(context, true)
        }

        fun createBuilder(context: Context, autoDismiss: Boolean): MaterialDialog.Builder {
            return MaterialDialog.Builder(context).apply {
                val colorPrimary = DialogUtils.resolveColor(context, android.R.attr.colorPrimary)
                widgetColor(colorPrimary)
                titleColor(context.resources.getColor(ColorResources.black_100))
                contentColor(context.resources.getColor(ColorResources.black_40))
                backgroundColor(context.resources.getColor(ColorResources.white_100))
                positiveColor(colorPrimary)
                negativeColor(colorPrimary)
                neutralColor(colorPrimary)
                autoDismiss(autoDismiss)
                // Half the window width in landscape, 77% otherwise.
                widthRatio(if (DimensionUtils.isLandscape(context)) 0.5f else 0.77f)
            }
        }
    }
}
