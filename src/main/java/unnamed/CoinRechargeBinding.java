/*
 * Binds a recharge layout with thirteen views that are located once and handed to the parent
 * binding. It has no variables and no expressions. The constructor maps the views, then
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings later only clears
 * that flag, so after the first pass hasPendingBindings returns false until invalidateAll is
 * called again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.pay.impl.databinding.FragmentRechargeBinding;

public class CoinRechargeBinding extends FragmentRechargeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and needs no entry,
     * so slots 1 to 12 cover the rest.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(OrderConfirmIds.recharge_text, 1);
        sViewsWithIds.put(OrderConfirmIds.background, 2);
        sViewsWithIds.put(OrderConfirmIds.coin_sign, 3);
        sViewsWithIds.put(OrderConfirmIds.coin_slice, 4);
        sViewsWithIds.put(OrderConfirmIds.coin_all, 5);
        sViewsWithIds.put(OrderConfirmIds.coin_use, 6);
        sViewsWithIds.put(OrderConfirmIds.extraTitle, 7);
        sViewsWithIds.put(OrderConfirmIds.extraContent, 8);
        sViewsWithIds.put(OrderConfirmIds.buttonView, 9);
        sViewsWithIds.put(OrderConfirmIds.coin_now, 10);
        sViewsWithIds.put(OrderConfirmIds.coin_old, 11);
        sViewsWithIds.put(OrderConfirmIds.coin_cancel, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public CoinRechargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 passed to mapBindings is the array length: one slot for the root plus the twelve
        // mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CoinRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own parameter order, not slot order; for example, slot
        // 2, the background view, comes first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done and before setRootTag is applied.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts any id and value and stores nothing, so every call returns true.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here; clearing the flags under the same lock that invalidateAll uses is
        // what ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
