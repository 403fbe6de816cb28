/*
 * Wires one click listener onto the tabIcon and messageBubble views. mapBindings collects six
 * views into slots 0 to 5, and the private constructor hands them to the base binding.
 * setClickListener stores the listener, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then applies the listener to both views whenever bit 0x1 or the constructor's bit 0x2 is
 * pending. mDirtyFlags is read and written only under this binding's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.ui.CommonMessageBubbleView;
import com.netease.cloudmusic.ui.tab.ColorTabLayout;

/**
 * Binding of biz_feeds_tab_framgnt: clickListener goes on the post icon and the notification bubble.
 */
public class FeedsTabFragmentBinding extends com.netease.bae.feed.impl.databinding.FeedsTabFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the tab layout and the pager need an id lookup, for slots 4 and 5. The constructor
        // clears the tags of slots 0 to 3.
        sViewsWithIds.put(ViewIds2.feeds_tl, 4);
        sViewsWithIds.put(ViewIds2.viewPager, 5);
    }
    private long mDirtyFlags = -1L;

    public FeedsTabFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, one slot for each view passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FeedsTabFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (CommonMessageBubbleView) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ColorTabLayout) bindings[4]
            , (ViewPager2) bindings[5]
            );
        // The tags that mapBindings used to find these views are cleared once the views are found.
        // setRootTag then links the root back to this binding.
        this.rootLayout.setTag(null);
        this.messageBubble.setTag(null);
        this.tabContainer.setTag(null);
        this.tabIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind, apart from bit 0x1 for the listener. This way the
            // first executeBindings applies the listener even if none was ever set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (FeedBindingVariables.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(FeedBindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.clickListener;
        // Mask 0x3 covers both bits. After invalidateAll only 0x2 is set, and after
        // setClickListener 0x1 is set. Either case reapplies the listener, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tabIcon.setOnClickListener(listener);
            this.messageBubble.setOnClickListener(listener);
        }
    }
}
