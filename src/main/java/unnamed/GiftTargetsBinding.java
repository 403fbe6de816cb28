/*
 * Data binding whose only bound expression is the select-all click listener. setSelectAllListener
 * marks bit 0x2 and requests a rebind, and executeBindings wraps the listener in a reusable
 * ClickListenerHolder before attaching it to selectAll. Bit 0x4 marks a full rebind, and the
 * stored view model is not read anywhere in this class.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView;
import com.netease.heatup.gift.impl.databinding.PartyTopBinding;
import com.netease.heatup.gift.impl.page.PanelViewModel;

public class GiftTargetsBinding extends PartyTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are filled by id. The constructor takes slot 0 as the root and slot 1 as
        // selectAll, giving the 5 slots passed to mapBindings.
        sViewsWithIds.put(GiftIds.targetsView, 2);
        sViewsWithIds.put(GiftIds.giftWallContainer, 3);
        sViewsWithIds.put(GiftIds.bottomLine, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private ClickListenerHolder clickHolder;

    public GiftTargetsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GiftTargetsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (NovaRecyclerView) bindings[2]
            );
        this.selectAll.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (GiftBR.pageViewModel == variableId) {
            setViewModel((PanelViewModel) variable);
        }
        else if (GiftBR.titleClickListener == variableId) {
            // The titleClickListener variable feeds setSelectAllListener.
            setSelectAllListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PanelViewModel PageViewModel) {
        // Unlike the listener setter, this sets no dirty bit and requests no rebind, so assigning
        // a model alone does not start executeBindings.
        this.mViewModel = PageViewModel;
    }

    @Override
    public void setSelectAllListener(@Nullable View.OnClickListener ClickListener) {
        this.mSelectAllListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this change see the titleClickListener id, the same id that setVariable
        // routes to this setter.
        notifyPropertyChanged(GiftBR.titleClickListener);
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
            // Reading and clearing in one locked step keeps a bit set by a concurrent setter for
            // the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mSelectAllListener;
        ClickListenerHolder clickListenerHolderGetValueAndroidXDatabindingViewDataBindingSafeUnboxClickListener = null;

        // Example: after setSelectAllListener(l) the flags are 0x2, and 0x2 & 0x6 is nonzero, so
        // selectAll gets the holder wrapping l. A later call with null leaves the local null,
        // which clears selectAll's listener.
        if ((dirtyFlags & 0x6L) != 0) {

                if (clickListener != null) {
                    // reuse one holder so the view keeps the same listener object
                    if (clickHolder == null) {
                        clickHolder = new ClickListenerHolder();
                    }
                    clickListenerHolderGetValueAndroidXDatabindingViewDataBindingSafeUnboxClickListener = clickHolder.setListener(clickListener);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.selectAll.setOnClickListener(clickListenerHolderGetValueAndroidXDatabindingViewDataBindingSafeUnboxClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerHolder implements View.OnClickListener{
        /**
         * The listener most recently passed to setListener. onClick forwards each click to it.
         */
        private View.OnClickListener value;

        public ClickListenerHolder setListener(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the result go straight to setOnClickListener to
            // clear it. Any other value returns the holder itself.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
