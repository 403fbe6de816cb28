/*
 * Data binding for a constraint-layout item with a cover image, corner background, corner icon and
 * description text. Its one variable is a click listener. setClickListener stores it, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then wraps the listener in a reusable adapter and
 * installs it on the container through ViewKtxKt.debounceClickListener. invalidateAll sets bit
 * 0x2, so a full rebind also reinstalls the listener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.TeamCommonTipsBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class MessageItemBinding3 extends TeamCommonTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private DebounceClickListener clickListener;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the mapped child views and slot 0 holds the root, which gives the
        // count of 5.
        sViewsWithIds.put(ViewIds3.cover, 1);
        sViewsWithIds.put(ViewIds3.cornerBg, 2);
        sViewsWithIds.put(ViewIds3.cornerIcon, 3);
        sViewsWithIds.put(ViewIds3.descText, 4);
    }

    public MessageItemBinding3(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MessageItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (CommonSimpleDraweeView) bindings[2]
                , (CommonSimpleDraweeView) bindings[3]
                , (CommonSimpleDraweeView) bindings[1]
                , (AppCompatTextView) bindings[4]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the click listener id is accepted; any other id returns false.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener Listener) {
        this.onClickListener = Listener;
        synchronized (this) {
            // The OR keeps bit 0x2 if a full rebind is still pending.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = onClickListener;
        DebounceClickListener listenerImpl = null;

        // Either bit triggers the update. Example: after invalidateAll the flags are 0x2, and 0x2
        // & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (listener != null) {
                // The adapter is created on first use and afterwards only pointed at the new
                // listener. With a null listener this block is skipped, listenerImpl stays null,
                // and null is passed on.
                listenerImpl = clickListener;
                if (listenerImpl == null) {
                    listenerImpl = new DebounceClickListener();
                    clickListener = listenerImpl;
                }
                listenerImpl = listenerImpl.wrap(listener);
            }
        }


        if ((dirtyFlags & 0x3L) != 0) {
            ViewKtxKt.debounceClickListener(this.container, listenerImpl);
        }
    }

    public static class DebounceClickListener implements View.OnClickListener {
        private View.OnClickListener viewListener;

        /**
         * Returns this adapter, or null when it is given null.
         */
        public DebounceClickListener wrap(View.OnClickListener viewListener) {
            this.viewListener = viewListener;
            return viewListener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the click to whichever listener was passed to wrap most recently.
            this.viewListener.onClick(view);
        }
    }
}
