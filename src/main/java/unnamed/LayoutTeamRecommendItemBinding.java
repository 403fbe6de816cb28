/*
 * Data-binding class for a team-recommend item. It maps a root ConstraintLayout and one
 * AvatarImage, holds a click listener, and applies that listener on the next rebind. Setters raise
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings takes and clears those
 * bits, then updates the root's click handler. After a full invalidate it also sets the root's
 * white background.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.ItemAvatarClickBinding;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class LayoutTeamRecommendItemBinding extends ItemAvatarClickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Created lazily on the first bind that has a listener, then reused; clicks are forwarded to
     * whichever listener was wrapped last.
     */
    private DebounceClickListener debounceListener;

    // 0x1: clickListener, 0x2: invalidateAll
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the icon view in slot 1 of the bindings array; slot 0 is read below as the root
        // layout.
        sViewsWithIds.put(MessageViewIds.iconTeamRecommend, 1);
    }

    public LayoutTeamRecommendItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: slot 0 for the root layout, slot 1 for the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutTeamRecommendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag used while mapping views, then setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first bind applies both the listener and the
        // background.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.clickListener is accepted; any other id returns false, telling the caller the
        // variable is not part of this layout.
        if (BR.clickListener == variableId) {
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
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a set that overlaps a bind is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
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
            // Snapshot first, then zero the flags; any change made during this bind sets fresh
            // bits and schedules another bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DebounceClickListener wrappedListener = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x3 covers a listener change (0x1) and a full invalidate (0x2). With a null listener,
        // wrappedListener stays null and the root gets a null click handler.
        if ((dirtyFlags & 0x3L) != 0 && clickListener != null) {
            if (debounceListener == null) {
                debounceListener = new DebounceClickListener();
            }
            // wrap returns the same debounce object each time, now forwarding to the new listener.
            wrappedListener = debounceListener.wrap(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewKtxKt.debounceClickListener(this.rootLayout, wrappedListener);
        }
        // The background depends on no variable, so it is set only on full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setBackgroundColor(this.rootLayout, getColorFromResource(rootLayout, AppColors.white_100));
        }
    }

    public static class DebounceClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener clickListener;
        /**
         * Stores the listener and returns this object, or null when the listener is null, so the
         * view's click handler gets cleared.
         */
        public DebounceClickListener wrap(android.view.View.OnClickListener listener) {
            this.clickListener = listener;
            return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.clickListener.onClick(arg0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a bind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough: every mask in executeBindings includes 0x2, so this one
            // bit refreshes everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
