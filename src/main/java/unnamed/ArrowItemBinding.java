/*
 * Binds layout_party_mic_tip. mapBindings puts the root LinearLayout in slot 0, the label in slot
 * 1 and the icon in slot 2. setTipText marks bit 0x1 and asks for a rebind; executeBindings then
 * writes the stored text to the label.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.live.demo.R;

/**
 * Binding of layout_party_mic_tip: tipText is shown by the label.
 */
public class ArrowItemBinding extends com.netease.cloudmusic.live.demo.databinding.LayoutPartyMicTipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is found by id. The label and the root are found by the binding tags that
        // the constructor clears below.
        sViewsWithIds.put(R.id.icon, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ArrowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ArrowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // mapBindings found the label by its binding tag; clearing the tag frees the view's tag
        // for other use.
        this.label.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidate bit 0x2 does not overlap the tipText bit 0x1, so
                // executeBindings writes the label only after setTipText.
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
        // No variable ids are taken here; the tip text can only be set through setTipText.
        return false;
    }

    public void setTipText(@Nullable String TipText) {
        this.tipText = TipText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a setTipText during the bind marks the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String TipText = this.tipText;
        // Only a tipText that was set replaces the label; text set on the label directly stays.
        if ((dirtyFlags & 0x1L) != 0) {
            // TextViewBindingAdapter.setText leaves the label alone when the new text equals the
            // shown one.
            TextViewBindingAdapter.setText(this.label, TipText);
        }
    }
}
