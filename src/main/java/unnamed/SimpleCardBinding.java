/*
 * Binds a floating top-bar card of eight views: a background image, close icon, avatar, title and
 * description texts, and an action button inside a container. setClickListener sets bit 0x1 and
 * setBannerState sets bit 0x2. invalidateAll's 0x4 also applies the fixed styling, the close
 * drawable and the white container background, none of which depend on a variable. executeBindings
 * takes and clears the bits under the object lock, then updates the image, text, styling and
 * listener groups whose masks match.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.TopBarFloatingBinding;

public class SimpleCardBinding extends TopBarFloatingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView avatarView;

    public SimpleCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped; indexes 1 and 4 are kept in this class, and the other six go to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SimpleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, so nothing is registered for change callbacks and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout) bindings[0]
            , (com.netease.appcommon.widget.BaeNormalBtn) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.backgroundImage.setTag(null);
        this.closeIcon.setTag(null);
        this.topBarLayout.setTag(null);
        this.actionButton.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.avatarView = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.avatarView.setTag(null);
        this.titleView.setTag(null);
        this.descView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in every mask executeBindings checks (0x6, 0x4, 0x5), so this bit alone
                // rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout variable named onClickListener is routed to setClickListener.
        if (BR.onClickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.bannerState == variableId) {
            setBannerState((ReceivedPushViewMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setBannerState(@Nullable ReceivedPushViewMeta BannerState) {
        // Stored before the bit is set, so the rebind that follows reads this value.
        this.bannerState = BannerState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bannerState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; setters that run during the bind leave their bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        ReceivedPushViewMeta bannerState = this.bannerState;
        java.lang.String bannerStateImgUrl = null;
        java.lang.String bannerStateMsg = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableCloseIconContextDrawableIdsIcPushClose = null;
        int colorFromResourceContainerColorRes2White = 0;
        java.lang.String bannerStateTitle = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // A null bannerState leaves all three strings null, and null is what the image and
                // text adapters then receive.
                if (bannerState != null) {
                    // read bannerState.getImgUrl()
                    bannerStateImgUrl = bannerState.getImgUrl();
                    // read bannerState.getMsg()
                    bannerStateMsg = bannerState.getMsg();
                    // read bannerState.getTitle()
                    bannerStateTitle = bannerState.getTitle();
                }
        }
        // Resource lookups run only on a full bind, because they depend on no variable.
        if ((dirtyFlags & 0x4L) != 0) {



                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(closeIcon.getContext(), DrawableIds.ic_push_close)
                androidxAppcompatContentResResourcesGetDrawableCloseIconContextDrawableIdsIcPushClose = androidx.appcompat.content.res.AppCompatResources.getDrawable(closeIcon.getContext(), DrawableIds.ic_push_close);
                // read androidx.databinding.ViewDataBinding.getColorFromResource(container, ColorIds.white)
                colorFromResourceContainerColorRes2White = androidx.databinding.ViewDataBinding.getColorFromResource(container, ColorIds.white);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setBlur(this.backgroundImage, bannerStateImgUrl);
            // The same image URL feeds both the background image and the avatar.
            com.netease.appcommon.ui.BindingAdapters.setSrc(this.avatarView, bannerStateImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, bannerStateMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, bannerStateTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Applied on full binds only; the container gets a solid fill from the white color
            // resource resolved above.
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.backgroundImage, null, 8.0f);
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.closeIcon, androidxAppcompatContentResResourcesGetDrawableCloseIconContextDrawableIdsIcPushClose, null);
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.container, ShapeDsl.solidColor(colorFromResourceContainerColorRes2White), 8.0f);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The close icon and action button share one listener, which must tell them apart by
            // the view it receives; a null listener clears both.
            this.closeIcon.setOnClickListener(clickListener);
            this.actionButton.setOnClickListener(clickListener);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
