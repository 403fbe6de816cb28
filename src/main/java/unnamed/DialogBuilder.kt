/*
 * Fluent wrapper over ComponentDialogRegistry that assembles a dialog from view items and then
 * creates it. Each add method builds one item bound to the activity and registers it in one layer.
 * Body text, content, buttons, avatar and linear components go in the arranged layer. The corner
 * layout, close icon and image go in the cover layer, and constraint components go in the
 * background layer. Every add method returns the same builder so calls can chain. Build must come
 * last: it adds a default RoundedBackgroundView unless the registry already reports one, then
 * creates the dialog.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.dialog.ComponentDialog
import com.netease.cloudmusic.dialog.ComponentDialogRegistry
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF
import com.netease.cloudmusic.utils.appDisplayMetrics

class DialogBuilder(context: FragmentActivity) {

    private val activity = context

    /**
     * Every add method writes into this registry, and it is the only state that build reads.
     */
    private val dialogBuilder = ComponentDialogRegistry(context)


    fun addBodyText(text: String): DialogBuilder {
        val tip = CenteredTextItem(activity, text = text)
        dialogBuilder.addArrangeComponent(tip)
        return this
    }

    fun addBodyTextWithMargins(
        text: String,
        marginTop: Int,
        marginHorizontal: Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, appDisplayMetrics) + 0.5f).toInt()
    ): DialogBuilder {
        val tip = CenteredTextItem(activity, marginTop, text, marginHorizontal)
        dialogBuilder.addArrangeComponent(tip)
        return this
    }

    /**
     * Adds a TextButtonItem to the arranged layer; rd is handed to the item as given, null
     * included.
     */
    fun addContent(
        content: String,
        bottomMargin: Int,
        rd: ((CommonDialogFragment?, View) -> Unit)?
    ): DialogBuilder {
        val item = TextButtonItem(activity, bottomMargin, content, rd)
        dialogBuilder.addArrangeComponent(item)
        return this
    }

    /**
     * Adds a single row holding both buttons; either callback may be null, and both are passed to
     * TwoButtonDialog unchanged.
     */
    fun addConfirmButtons(
        topMargin: Int,
        negativeText: String,
        positiveText: String,
        negativeCallback: ((CommonDialogFragment?, View) -> Unit)?,
        positiveCallback: ((CommonDialogFragment?, View) -> Unit)?
    ): DialogBuilder {
        val row = TwoButtonDialog(
            activity,
            topMargin, negativeText, positiveText, negativeCallback, positiveCallback
        )
        dialogBuilder.addArrangeComponent(row)
        return this
    }

    /**
     * All four radii default to 12 dp and the top margin defaults to 0; the view is placed in the
     * cover layer.
     */
    fun addCornerLayout(
        topLeft: Int = 12.dp(),
        topRight: Int = 12.dp(),
        bottomLeft: Int = 12.dp(),
        bottomRight: Int = 12.dp(),
        topMargin: Int = 0
    ): DialogBuilder {
        val cornerLayout =
            RoundedBackgroundView(activity, topLeft, topRight, bottomLeft, bottomRight, topMargin)
        dialogBuilder.addCoverComponent(cornerLayout)
        return this
    }

    /**
     * The close button goes in the cover layer; without a callback, null is passed through to
     * DialogCloseButton.
     */
    fun addIconButton(
        @DrawableRes icon: Int = DrawableIds.icon_close_24,
        topMargin: Int = 0,
        endMargin: Int = 0,
        rd: ((CommonDialogFragment?, View) -> Unit)? = null
    ): DialogBuilder {
        val button = DialogCloseButton(activity, icon, topMargin, endMargin, rd)
        dialogBuilder.addCoverComponent(button)
        return this
    }

    /**
     * Image banner with 12 dp float radii per corner and a default height of 160 dp, placed in the
     * cover layer.
     */
    fun addImage(
        resId: Int,
        topLeft: Float = 12.dpF(),
        topRight: Float = 12.dpF(),
        bottomLeft: Float = 12.dpF(),
        bottomRight: Float = 12.dpF(),
        height: Int = 160.dp()
    ): DialogBuilder {
        val banner =
            RoundedCornerBanner(activity, resId, topLeft, topRight, bottomLeft, bottomRight, height)
        dialogBuilder.addCoverComponent(banner)
        return this
    }


    /**
     * Passes the callback to the registry as given, including null; the registry decides when it
     * runs against the ComponentDialog.
     */
    fun configure(dd: ((ComponentDialog) -> Unit)?): DialogBuilder {
        dialogBuilder.setDialogConfig(dd)
        return this
    }

    fun addText(text: String, marginTop: Int): DialogBuilder {
        val tip = TextTipView(activity, marginTop, text)
        dialogBuilder.addArrangeComponent(tip)
        return this
    }


    /**
     * Arranged-layer avatar; url, size and shape go to AvatarItem unchanged.
     */
    fun addAvatar(marginTop: Int, avatarUrl: String, avatarSize: Int, shape: Int): DialogBuilder {
        val avatar = AvatarItem(activity, marginTop, avatarUrl, avatarSize, shape)
        dialogBuilder.addArrangeComponent(avatar)
        return this
    }


    /**
     * Call this after all add methods, because the check for a RoundedBackgroundView only sees
     * components that were added before it.
     */
    fun build(relaunch: Boolean, configComponent: PopupConfig): ComponentDialog {
        if (!dialogBuilder.hasComponent(RoundedBackgroundView::class.java)) {
            // A default-constructed background, so the dialog has one even when none was added
            // explicitly.
            addConstraintComponent(RoundedBackgroundView(activity))
        }
        return dialogBuilder.createDialog(relaunch, configComponent)
    }

    /**
     * Generic entry for custom views laid out with LinearLayout params; lifecycle may be null and
     * is stored in the arranged layer with the component.
     */
    fun <V : View> addLinearComponent(
        component: DialogAttachedView<LinearLayout.LayoutParams, V>,
        lifecycle: DialogPanel<LinearLayout.LayoutParams, V>? = null
    ): DialogBuilder {
        dialogBuilder.addArrangeComponent(component, lifecycle)
        return this
    }

    /**
     * Same as addLinearComponent but for ConstraintLayout params, stored in the background layer;
     * build also uses it for the default background.
     */
    fun <V : View> addConstraintComponent(
        component: DialogAttachedView<ConstraintLayout.LayoutParams, V>,
        lifecycle: DialogPanel<ConstraintLayout.LayoutParams, V>? = null
    ): DialogBuilder {
        dialogBuilder.addBackgroundComponent(component, lifecycle)
        return this
    }
}
