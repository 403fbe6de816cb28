/*
 * Binds a title, a subtitle and a click listener onto the label and image views of a coin guide
 * item, using the data binding library's dirty-flag scheme. Each setter stores a value, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits under the
 * lock and updates only the views whose masks match. Bit 0x10 is set by invalidateAll and falls
 * inside every mask, so a full invalidation refreshes every view, including the fixed white
 * rounded background.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.utils.BindingUtils;

public class GuideCoinItemBinding extends com.netease.bae.message.databinding.ImageTextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the guide_coin view id to slot 3 of the bindings array, which the private
        // constructor casts to the image view it passes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds3.guide_coin, 3);
    }

    /**
     * Begins with every bit set; the constructor's invalidateAll then replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass and none are lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = mSubtitle;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x11 is bit 0x1, set by setTitle, plus the full-invalidation bit; the drawee source
        // below is read from mSubtitle.
        long subtitleDirty = 0x11L & dirtyFlags;
        long clickListenerDirty = 0x18L & dirtyFlags;

        // 0x12 covers bit 0x2 from setSubtitle, which stores into mTitle, the value shown on the
        // label.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.label, title);
        }
        if (clickListenerDirty != 0) {
            this.label.setOnClickListener(clickListener);
        }
        // Only a full invalidation redraws the background: white with an 8-unit corner radius.
        if ((dirtyFlags & 0x10L) != 0) {
            AppCompatTextView labelView = this.label;
            BindingUtils.setCommonBackground(labelView,
                    ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(labelView, ColorIds.white_100)),
                    ShapeDsl.cornerRadius(8.0F));
        }
        if (subtitleDirty != 0) {
            com.netease.appcommon.ui.BindingAdapters.setSrc(this.drawee, subtitle);
        }
    }

    public GuideCoinItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root at 0, the label at 1, the drawee at 2 and the guide_coin
        // image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }

    private GuideCoinItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
        );
        // Clears the binding tags the inflated views carried, after mapBindings has used them to
        // find the views.
        this.label.setTag(null);
        this.drawee.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass gets 0, so there is no change
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id that none of the four branches matches returns false, which tells the caller the
        // variable was not taken.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else
        if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else
        if (BR.badgeCount == variableId) {
            setBadgeCount((java.lang.Integer) variable);
        }
        else
        if (BR.onClick == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mSubtitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mTitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    /**
     * Stores the count only; no bit is set and no view update follows.
     */
    public void setBadgeCount(@Nullable java.lang.Integer BadgeCount) {
        this.mBadgeCount = BadgeCount;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
}
