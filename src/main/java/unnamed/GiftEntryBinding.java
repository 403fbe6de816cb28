/*
 * Binds a three-view layout: a container, an icon image and a title text. Setting the click
 * listener marks bit 0x1 and requests a rebind, and invalidateAll marks bit 0x2. executeBindings
 * takes and clears those bits under the lock. On either bit it wraps the listener in a reused
 * ClickDelegate and attaches that delegate to the container. Only on bit 0x2 does it apply the
 * fixed icon drawable and the gradient background of the title.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.FrameBubbleBinding;

public class GiftEntryBinding extends FrameBubbleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    private ClickDelegate mClickClickListener;
    /**
     * Starts at -1, so every bit counts as dirty until invalidateAll replaces it;
     * hasPendingBindings reports true while any bit is set.
     */
    private long mDirtyFlags = -1L;

    public GiftEntryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the 3 views under the root, slots 0 to 2, into the array the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GiftEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the view tags that mapping used, then tags the root with this binding and
        // schedules the first full bind.
        this.container.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one that applies the fixed icon and background, so those
                // views stay unstyled until it is set.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only MessageBR.clickListener is accepted; any other id changes nothing and returns
        // false. A value of the wrong type throws ClassCastException from the cast.
        if (MessageBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.clickListener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = clickListener;
        GiftEntryBinding.ClickDelegate ClickClickListenerAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers a new listener or a full invalidate. With a null listener the delegate
        // stays null, so the container's click listener is cleared. With a non-null listener, one
        // lazily created delegate is reused and repointed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ClickListener != null) {
                    ClickClickListenerAndroidViewViewOnClickListener = (mClickClickListener == null) ? (mClickClickListener = new GiftEntryBinding.ClickDelegate()) : mClickClickListener;
                    ClickClickListenerAndroidViewViewOnClickListener = ClickClickListenerAndroidViewViewOnClickListener.setListener(ClickListener);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setOnClickListener(ClickClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.iconImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconImage.getContext(), MessageDrawables.icon_gift_entry_40), null);
            // Builds two gradients from resource color pairs and passes both to
            // setCommonBackground with a corner radius of 10f.
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.titleText, ShapeDsl.gradientColors(getColorFromResource(titleText, CommonColors.k2_begin), getColorFromResource(titleText, CommonColors.k2_end)), ShapeDsl.gradientColors(getColorFromResource(titleText, CommonColors.k2_begin_50), getColorFromResource(titleText, CommonColors.k2_end_50)), null, null, null, ShapeDsl.cornerRadius((10f)));
        }
    }
    // Listener Stub Implementations
    public static class ClickDelegate implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public ClickDelegate setListener(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null listener, so the container receives no delegate rather than
            // one with nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
