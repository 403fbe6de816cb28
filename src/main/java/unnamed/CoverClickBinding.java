/*
 * Binds one click-listener variable onto the root ConstraintLayout; the four child views are only
 * looked up. setClickListener sets dirty bit 1 and requests a rebind. executeBindings then takes
 * and clears the flags under the object lock. If bit 1 or 2 is set, it passes the root either a
 * reused DebounceClickListener wrapper or null through ViewKtxKt.debounceClickListener.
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

import com.netease.bae.message.databinding.MsgDetailCommonTipsBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class CoverClickBinding extends MsgDetailCommonTipsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Each child id maps to its slot in the mapBindings array; slot 0 holds the root, so these
     * fill slots 1 to 4 of 5.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Created once on demand and reused; each rebind only swaps its delegate.
     */
    private DebounceClickListener clickWrapper;
    /**
     * Bit 1 means the listener changed and bit 2 means a full rebind; mask 3 in executeBindings
     * covers both.
     */
    private long dirtyFlags;

    public static class DebounceClickListener implements View.OnClickListener {
        private View.OnClickListener delegate;

        /**
         * Returns this for a non-null listener and null otherwise, so the root gets no listener;
         * the delegate is overwritten either way.
         */
        public DebounceClickListener wrap(View.OnClickListener onClickListener) {
            this.delegate = onClickListener;
            if (onClickListener == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }

    static {
        viewIds.put(ViewIds2.cover, 1);
        viewIds.put(ViewIds2.cornerBg, 2);
        viewIds.put(ViewIds2.cornerIcon, 3);
        viewIds.put(ViewIds2.descText, 4);
    }

    public CoverClickBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, viewIds));
    }

    @Override // com.netease.bae.message.databinding.MsgDetailCommonTipsBinding
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        // Locked because executeBindings reads and clears this field under the same lock.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(MessageBindingIds.clickListener);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        DebounceClickListener debounceClickListener;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener onClickListener = this.clickListener;
        // Example: after setClickListener(l), flags is 1 and 1 & 3 is non-zero, so l is wrapped; a
        // null listener makes the root receive null.
        if ((flags & 3) == 0 || onClickListener == null) {
            debounceClickListener = null;
        } else {
            DebounceClickListener debounceClickListener2 = this.clickWrapper;
            if (debounceClickListener2 == null) {
                debounceClickListener2 = new DebounceClickListener();
                this.clickWrapper = debounceClickListener2;
            }
            debounceClickListener = debounceClickListener2.wrap(onClickListener);
        }
        if ((flags & 3) != 0) {
            ViewKtxKt.debounceClickListener(this.rootLayout, debounceClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; bit 2 alone falls inside mask 3, so the listener is
            // rebound too.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (MessageBindingIds.clickListener != variableId) {
            return false;
        }
        setClickListener((View.OnClickListener) variable);
        return true;
    }

    private CoverClickBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow viewIds: 0 root, 1 cover, 2 corner background, 3 corner icon, 4 description
        // text. The 0 means no observed fields.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (CommonSimpleDraweeView) bindings[2], (CommonSimpleDraweeView) bindings[3], (CommonSimpleDraweeView) bindings[1], (AppCompatTextView) bindings[4]);
        // All bits are set at first; invalidateAll then replaces them with 2 and schedules the
        // first pass.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
