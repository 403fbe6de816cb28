/*
 * Binds a feed screen's header: a back image and a right-side container both receive one click
 * listener, while the toolbar, message bubble and fragment container are only located, not bound.
 * setClickListener, called directly or through setVariable, stores the listener, sets bit 0x1 and
 * schedules a rebind; invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags,
 * wraps the listener in a reusable forwarding object and installs it with debouncing on both
 * views. On full invalidation it also styles the back image.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.cloudmusic.utils.ViewKtxKt;

public class PersonalFeedsBinding extends com.netease.bae.feed.impl.databinding.PersonalFeedsActivityBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id; each id maps to its slot in the 6-slot
     * array (toolbar 3, bubble 4, fragment container 5).
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(FeedIds.toolbar_personal_feeds, 3);
        sViewsWithIds.put(FeedIds.count_notify_personal_feeds, 4);
        sViewsWithIds.put(FeedIds.fragment_personal_feeds, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Cached wrapper kept across rebinds, so both views share one instance and later listeners
     * reuse it rather than allocating another.
     */
    private FeedsClickListener clickListener7;

    public PersonalFeedsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PersonalFeedsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, 1 the right container and 2 the back image; slots 3
        // to 5 come from the id table above.
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.ui.CommonMessageBubbleView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightContainer.setTag(null);
        this.backImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (FeedBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
        notifyPropertyChanged(FeedBR.clickListener);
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
        FeedsClickListener clickListenerV3 = null;
        android.view.View.OnClickListener clickListener1 = clickListener;

        // Bit 0x1 (listener set) or 0x2 (full invalidation) both require reinstalling listeners.
        // Example: setClickListener after the first bind gives dirtyFlags 0x1, so this value is
        // 0x1 while the 0x2 check below is zero, and only the listeners are reinstalled.
        long followersPlusBecome0x3 = (dirtyFlags & 0x3);
        if (followersPlusBecome0x3 != 0) {

                // With a null listener clickListenerV3 stays null, and null is passed to both
                // views below.
                if (clickListener1 != null) {
                        clickListenerV3 = this.clickListener7;
                        if (clickListenerV3 == null) {
                                clickListenerV3 = new FeedsClickListener();
                                this.clickListener7 = clickListenerV3;
                        }
                        clickListenerV3 = clickListenerV3.wrap(clickListener1);
                }
        }
        if ((dirtyFlags & 0x2) != 0) {
                ViewUtils.applyStyle(this.backImage, true);
        }
        if (followersPlusBecome0x3 != 0) {
                ViewKtxKt.debounceClickListener(this.rightContainer, clickListenerV3);
                ViewKtxKt.debounceClickListener(this.backImage, clickListenerV3);
        }
    }
    public static class FeedsClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;

        public FeedsClickListener wrap(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null delegate gives views no listener at all rather than a
            // wrapper whose onClick would call through null; otherwise the same instance comes
            // back, so re-wrapping retargets views already holding it.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end
    */
}
